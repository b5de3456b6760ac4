package com.quasatro.akjfskg.bdkajskgs

import android.os.Bundle
import com.mslfksg.akjskrg.bdakhsfkrg.BaseViewModel

/**
 * viewModel is assigned in initData, so it is not yet set during onPreInit, setContentView and
 * initStatusBar. Reading it there throws UninitializedPropertyAccessException.
 */
abstract class BaseMvvmActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * Activity 持有的 ViewModel
     */
    lateinit var viewModel: VM

    /**
     * 先创建 ViewModel，再执行基类默认流程
     */
    override fun initData(savedInstanceState: Bundle?) {
        //派生类实现该方法
        viewModel = createViewModel()
        //ViewModel 就绪回调
        onViewModelReady()
        //后执行
        super.initData(savedInstanceState)
    }

    /**
     * 返回 Activity 全局 ViewModel 实例
     */
    abstract fun createViewModel(): VM

    /**
     * 初始化各个属性依赖 ViewModel，如 xxxData.
     */
    abstract fun onViewModelReady()
}
