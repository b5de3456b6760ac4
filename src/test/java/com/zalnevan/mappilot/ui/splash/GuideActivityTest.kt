/*
 * Robolectric tests of the guide flow. Building GuideActivity sets the "is_guide" flag, the dot
 * row follows the pager's page, and the start button on the last page opens PermOperactivity and
 * finishes the guide. PermOperactivity requests fine location on start and opens HomeTabActivity
 * even when every permission is denied. setup() runs create, start and resume, so each screen is
 * fully started before the asserts.
 */
package com.zalnevan.mappilot.ui.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.util.PermOperactivity
import com.androidx.utils.PlateMmkvUtils
import com.quasatro.akjfskg.HomeTabActivity
import com.zalnevan.mappilot.ysqjdh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

/** J2: the guide's pages and dots, and the permission step after it. */
@RunWith(AppTestRunner::class)
class GuideActivityTest {

    @Test
    fun dotsFollowThePageAndTheLastButtonLeadsOn() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Building the activity alone sets the flag, before any page is viewed or any button is
        // clicked.
        assertTrue(PlateMmkvUtils.getBoolean("is_guide"))
        val dots = activity.findViewById<LinearLayout>(R.id.ll_dots)
        val pager = activity.findViewById<ViewPager2>(R.id.guide_viewpager)
        // Re-evaluated on each call; it gives the indices of the selected dots, where exactly one
        // is expected.
        val selected = { (0 until dots.childCount).filter { dots.getChildAt(it).isSelected } }
        assertEquals(3, dots.childCount)
        assertEquals(listOf(0), selected())
        pager.setCurrentItem(2, false)
        // Runs the main-looper work queued by the page change, so the dots are updated before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), selected())

        // ViewPager2 creates page views only during layout; without measure and layout there is no
        // holder for position 2 and the !! below throws.
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its child 0.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        page.findViewById<android.view.View>(R.id.btn_start).performClick()
        assertEquals(PermOperactivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionStepAsksForLocationThenOpensHome() {
        val activity = Robolectric.buildActivity(PermOperactivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric records the request and also sees the system's ACTION_REQUEST_PERMISSIONS
        // intent as a started activity.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(activity.isFinishing)
        // One DENIED entry per requested permission, so the result array matches the request's
        // length.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(HomeTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
