/*
 * Hosts a bottom bar of three tabs that swap a map, a list and a settings fragment inside the one
 * container fl_context. A tab click hides every tracked fragment, clears all tab highlights with
 * resetTabs, then adds its fragment the first time or shows the kept one, and marks its own tab
 * selected. The three fragment fields are the shared state. loadData must fill them from the
 * fragment manager before showFirstTab runs, because that method requires fragmentOne to be
 * non-null. Pressing back twice within two seconds leaves the screen.
 */
package com.quasatro.akjfskg

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.zalnevan.mappilot.ysqjdh.R
import com.amap.api.navi.R as NaviR
import com.quasatro.akjfskg.bdkajskgs.BaseActivity

import app.ui.page.mine.SettingsFragment
import app.ui.home.map.MapFragment
import app.ui.home.list.ListFragment
import app.utils.core.PermissionUtils

class HomeTabActivity : BaseActivity() {

    /**
     * Time of the back press that last showed the exit hint. Because it starts at 0, the first
     * press always gets the hint, since the current time minus 0 exceeds 2000.
     */
    var lastBackPressTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.cluin_home_tab
    }

    override fun initViews() {

    }

    /**
     * Fragments the manager restored are looked up by type. firstOrNull leaves a field null when
     * none was restored, so that tab's fragment is created on its first click.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        // After a recreate the fragment manager has restored the tabs; they are tracked again here.
        fragmentOne = supportFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()
        fragmentTwo = supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull()
        fragmentFour = supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
        // Only the map fragment is created up front, because showFirstTab dereferences it with !!.
        if (fragmentOne == null) {
            fragmentOne = MapFragment()
        }
        showFirstTab()
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // The selected flag acts as a guard: tapping the tab already shown does nothing, so no
            // transaction runs and the fragment is not added twice.
            val select = findViewById<LinearLayout>(R.id.ll_one).isSelected
            if (!select) {
                // 开始事务
                val transaction = supportFragmentManager.beginTransaction()
                // 隐藏所有Fragment
                hideFragments(transaction)
                //各个标签未选中状态
                resetTabs()

                // The dark status bar font is set again on every switch, not only once at start.
                ImmersionBar.with(this).statusBarDarkFont(true).init()

                // tab1
                if (fragmentOne == null) {
                    // The fragment is added on the first visit and only shown afterwards, so it
                    // keeps its state while other tabs are in front.
                    fragmentOne = MapFragment()
                    transaction.add(R.id.fl_context, fragmentOne!!)
                } else {
                    transaction.show(fragmentOne!!)
                }
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(NaviR.color.c_23))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.mipmap.cluin_ic_selected_position)
                // This is set after resetTabs cleared all three tabs, so only this tab ends up
                // selected.
                findViewById<LinearLayout>(R.id.ll_one).isSelected = true
                // 提交事务
                transaction.commit()
            }
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            val select = findViewById<LinearLayout>(R.id.ll_two).isSelected
            if (!select) {
                val transaction = supportFragmentManager.beginTransaction()
                hideFragments(transaction)
                //各个标签未选中状态
                resetTabs()
                ImmersionBar.with(this).statusBarDarkFont(true).init()

                // tab2
                if (fragmentTwo == null) {
                    // This is created lazily on the first click, like the map tab.
                    fragmentTwo = ListFragment()
                    transaction.add(R.id.fl_context, fragmentTwo!!)
                } else {
                    transaction.show(fragmentTwo!!)
                }
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(NaviR.color.c_23))
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.cluin_ic_selected_length_of_time)
                findViewById<LinearLayout>(R.id.ll_two).isSelected = true
                // 提交事务
                transaction.commit()
            }
        }
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            val select = findViewById<LinearLayout>(R.id.ll_four).isSelected
            if (!select) {
                val transaction = supportFragmentManager.beginTransaction()
                hideFragments(transaction)
                //各个标签未选中状态
                resetTabs()
                ImmersionBar.with(this).statusBarDarkFont(true).init()
                // tab4
                if (fragmentFour == null) {
                    // Settings is also created only when its tab is first opened.
                    fragmentFour = SettingsFragment()
                    transaction.add(R.id.fl_context, fragmentFour!!)
                } else {
                    transaction.show(fragmentFour!!)
                }
                findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(NaviR.color.c_23))
                findViewById<ImageView>(R.id.iv_four)
                    .setImageResource(R.mipmap.cluin_ic_selected_settings)
                findViewById<LinearLayout>(R.id.ll_four).isSelected = true
                // 提交事务
                transaction.commit()
            }
        }
    }


    /**
     * Unlike the click handlers, this does not call resetTabs. It only highlights the first tab.
     */
    fun showFirstTab() {
        // 开始事务
        val transaction = supportFragmentManager.beginTransaction()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // tab1: a restored one is shown again over the other restored tabs
        if (fragmentOne!!.isAdded) {
            hideFragments(transaction)
            transaction.show(fragmentOne!!)
        } else {
            transaction.add(R.id.fl_context, fragmentOne!!)
        }
        // 提交事务
        transaction.commit()
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(NaviR.color.c_23))
        findViewById<ImageView>(R.id.iv_one)
            .setImageResource(R.mipmap.cluin_ic_selected_position)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
    }

    /**
     * Example: presses at 10000 ms and 11500 ms. The first press gives 10000 − 0 > 2000, so the
     * hint shows and 10000 is stored. The second press gives a gap of 1500, which is not over
     * 2000, so onExit runs with finish as its callback. A gap of exactly 2000 also counts as
     * quick.
     */
    override fun onBackPressed() {
        // 捕获按键
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            // 两次点击间隔较长，提示用户再按一次退出
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            // 两次点击间隔较短，退出应用
            PermissionUtils.onExit(this) { finish() }
        }
    }

    /**
     * Each field stays null until its tab is restored or first opened. Together they are the only
     * record of which fragments exist.
     */
    var fragmentOne: MapFragment? = null
    var fragmentTwo: ListFragment? = null
    var fragmentFour: SettingsFragment? = null
    // 隐藏Fragment
    fun hideFragments(transaction: FragmentTransaction) {
        // Null-safe, so tabs that were never opened are skipped.
        fragmentOne?.let { transaction.hide(it) }
        fragmentFour?.let { transaction.hide(it) }
        fragmentTwo?.let { transaction.hide(it) }
    }

    /**
     * Sets every tab to unselected text color and icon. Callers then highlight the chosen one.
     */
    fun resetTabs() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_four).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(NaviR.color.c_12))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(NaviR.color.c_12))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(NaviR.color.c_12))
        findViewById<ImageView>(R.id.iv_one)
            .setImageResource(R.mipmap.cluin_ic_unselect_position)
        findViewById<ImageView>(R.id.iv_four)
            .setImageResource(R.mipmap.cluin_ic_unselect_settings)
        findViewById<ImageView>(R.id.iv_two)
            .setImageResource(R.mipmap.cluin_ic_unselect_times)
    }

    /**
     * This only delegates to the base class and adds no cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
