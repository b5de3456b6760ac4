/*
 * Fixes the startup order every subclass screen follows: onCreate applies the theme, calls
 * onPreInit, inflates the layout from getLayoutId, forces portrait, registers the activity with
 * PlateInsideActivityUtil, styles the status bar, calls onInitFinished and then initData, which
 * runs loadData before initViews. onDestroy removes the activity from the same manager, so each
 * registration is paired with one removal.
 */
package com.quasatro.akjfskg.bdkajskgs

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.androidx.utils.PlateInsideActivityUtil
import com.gyf.immersionbar.ImmersionBar
import core.theme.common.AppTheme

/**
 * 所有Activity的父类，主要处理：
 * 1.默认竖屏设置
 * 2.默认ImmersionBar设置
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Activity创建，作用如下
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //1.应用 Theme
        setTheme(AppTheme.getThemeId())
        // setTheme is called before super.onCreate so the theme is already in place when the
        // window and layout are created.
        super.onCreate(savedInstanceState)
        //2.初始化前的预处理（super 后调用）
        onPreInit()
        //3.传入布局文件的id
        setContentView(getLayoutId())
        //4.默认竖屏
        try {
            // Any exception from forcing portrait is swallowed, so creation continues with the
            // default orientation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {}
        //5.加入到我们的堆栈管理管理器中
        PlateInsideActivityUtil.getInstance().addActivity(this)
        //6.默认状态栏设置
        initStatusBar()
        //7.适配完成
        onInitFinished()
        //8.准备数据
        initData(savedInstanceState)
    }

    /**
     * 销毁踢出堆栈管理器
     */
    override fun onDestroy() {
        super.onDestroy()
        //堆栈管理
        PlateInsideActivityUtil.getInstance().finishActivity(this)
    }

    /**
     * 初始化数据
     */
    open fun initData(savedInstanceState: Bundle?) {
        loadData(savedInstanceState)
        initViews()
    }


    //--------------------子类需要手动实现方法--------------------//


    /**
     * 返回页面 layout 资源 id
     */
    abstract fun getLayoutId(): Int

    /**
     * 简单工作可放这里先执行
     */
    open fun onPreInit() {}

    /**
     * 状态栏处理
     */
    open fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    /**
     * 适配完成，可定制动画延时等
     */
    open fun onInitFinished() {}

    /**
     * 加载数据
     */
    abstract fun loadData(savedInstanceState: Bundle?)

    /**
     * 控件操作，如点击监听等
     */
    abstract fun initViews()
}
