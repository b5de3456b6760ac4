/*
 * Checks the about page's title, version, layout and back button, and checks that the usage
 * animation activity runs a three-frame animation at the bottom of the window until it is
 * destroyed. The about test idles the main looper before measuring so that layout has run.
 */
package com.quasatro.akjfskg.feedback

import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.zalnevan.mappilot.ysqjdh.R
import testing.AppTestRunner

/** J9: the about page; J11: the usage animation. */
@RunWith(AppTestRunner::class)
class AboutActivityTest {

    @Test
    fun aboutShowsTitleAndVersionAndGoesBack() {
        val page = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("关于我们", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("V1.0.0", page.findViewById<TextView>(R.id.tv_version).text)
        // The back icon sits below the status bar and the title lines up with it.
        shadowOf(Looper.getMainLooper()).idle()
        // A view's y position in the window, taken from index 1 of the two-element array filled by
        // getLocationInWindow.
        val top = { id: Int -> IntArray(2).apply(page.findViewById<View>(id)::getLocationInWindow)[1] }
        val centre = { id: Int -> top(id) + page.findViewById<View>(id).height / 2f }
        assertTrue(top(R.id.iv_back) > 0)
        // Centres must match to within 1 pixel. For example, an icon at top 80 with height 48 and
        // a title at top 90 with height 28 both centre at 104.
        assertEquals(centre(R.id.iv_back), centre(R.id.tv_title), 1f)
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun usageAnimationRunsItsFramesAtTheBottomUntilClosed() {
        val controller = Robolectric.buildActivity(UsageAnimActivity::class.java).setup()
        // The animation is kept in a variable before destroy, so its state can still be read
        // afterwards.
        val animation: AnimationDrawable = controller.get().animation!!
        assertTrue(animation.isRunning)
        assertEquals(3, animation.numberOfFrames)
        assertEquals(Gravity.BOTTOM, controller.get().window.attributes.gravity)
        // Destroying the activity is expected to stop the animation.
        controller.destroy()
        assertFalse(animation.isRunning)
    }
}
