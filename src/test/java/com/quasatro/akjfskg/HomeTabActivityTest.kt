/*
 * Tests HomeTabActivity's bottom tabs: which fragment each tab adds, hidden and shown state,
 * highlight colours, fragments after recreation, and the double-back exit. The activity is built
 * lazily on first use. tap clicks a tab row, then idles the main looper so the posted fragment
 * change runs before anything is checked.
 */
package com.quasatro.akjfskg

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import app.feature.core.common.BaseFragment
import app.ui.home.carlight.CarLightFragment
import app.ui.main.map.MapFragment
import app.ui.page.mine.SettingsFragment
import com.zalnevan.mappilot.ysqjdh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner
import com.amap.api.navi.R as NaviR

/** J3: the home tabs. */
@RunWith(AppTestRunner::class)
class HomeTabActivityTest {

    /**
     * Built once per test instance, and JUnit creates a new instance for every test, so each test
     * gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(HomeTabActivity::class.java).setup().get() }

    private fun tap(id: Int) {
        activity.findViewById<LinearLayout>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun colour(id: Int) = activity.findViewById<TextView>(id).currentTextColor

    @Test
    fun tabsAddEachFragmentOnceAndKeepIt() {
        // ImmersionBar keeps a fragment of its own there too.
        val tabs = { activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>() }
        // Only BaseFragment instances are counted; at start the map fragment is expected to be the
        // only one.
        assertTrue(tabs().single() is MapFragment)
        assertTrue(activity.findViewById<LinearLayout>(R.id.ll_one).isSelected)

        tap(R.id.ll_two)
        val lights = activity.fragmentTwo!!
        assertTrue(lights is CarLightFragment)
        assertTrue(activity.fragmentOne!!.isHidden)
        assertFalse(lights.isHidden)
        assertTrue(activity.findViewById<LinearLayout>(R.id.ll_two).isSelected)
        assertFalse(activity.findViewById<LinearLayout>(R.id.ll_one).isSelected)
        // The selected tab's text takes c_23 and an unselected tab's text takes c_12, both from
        // the navigation library's resources.
        assertEquals(activity.getColor(NaviR.color.c_23), colour(R.id.tv_two))
        assertEquals(activity.getColor(NaviR.color.c_12), colour(R.id.tv_one))

        tap(R.id.ll_four)
        assertTrue(activity.fragmentFour is SettingsFragment)
        assertTrue(lights.isHidden)

        tap(R.id.ll_two)
        tap(R.id.ll_two) // the shown tab: nothing happens
        // assertSame shows the tab reused its existing fragment, and the count of 3 below shows no
        // duplicates were added.
        assertSame(lights, activity.fragmentTwo)
        assertFalse(lights.isHidden)
        assertTrue(activity.fragmentFour!!.isHidden)
        assertEquals(3, tabs().size)
    }

    @Test
    fun recreatedActivityKeepsOneFragmentPerTab() {
        val controller = Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        controller.get().findViewById<LinearLayout>(R.id.ll_two).performClick()
        // After recreation, the fragment manager is expected to restore two tab fragments. Only
        // fragmentOne is visible, and fragmentTwo is bound to the restored car-light instance, not
        // a new one.
        controller.recreate()
        val recreated = controller.get()
        val tabs = recreated.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
        assertEquals(2, tabs.size)
        assertEquals(listOf(recreated.fragmentOne), tabs.filter { !it.isHidden })
        assertSame(tabs.single { it is CarLightFragment }, recreated.fragmentTwo)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Back-dating the last press by 2500 ms puts it outside the 2-second window, so this press
        // only shows the toast again. The immediate third press then falls inside the window and
        // finishes the activity.
        activity.lastBackPressTime = System.currentTimeMillis() - 2500
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
