/*
 * Tests SettingsActivity: the version shown, rows that start activities, the back button, and the
 * two-dialog account cancellation. open clicks a view and pops the next started intent, so each
 * result belongs to that click.
 */
package com.quasatro.akjfskg.feedback

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.androidx.utils.PlateMmkvUtils
import com.quasatro.akjfskg.wajfsekg.AgreementActivity
import com.zalnevan.mappilot.ysqjdh.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner

/** J7: the settings page. */
@RunWith(AppTestRunner::class)
class SettingsActivityTest {

    /**
     * Built in the field initialiser, which runs for every test because JUnit creates a new
     * instance for each.
     */
    private val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun open(id: Int) = page.findViewById<View>(id).performClick().let { shadowOf(page).nextStartedActivity }

    @Test
    fun showsTheVersionAndOpensEachRow() {
        assertEquals("V1.0.0", page.findViewById<TextView>(R.id.tv_code).text)
        assertEquals(FeedbackActivity::class.java.name, open(R.id.cl_opinion).component!!.className)
        val privacy = open(R.id.cl_privacy)
        assertEquals(AgreementActivity::class.java.name, privacy.component!!.className)
        assertEquals("privacy_app_agreement", privacy.getStringExtra("url"))
        // The filing row is expected to send type 2, while the privacy row passes a store key for
        // AgreementActivity to resolve.
        assertEquals(2, open(R.id.tv_setting_bah).getIntExtra("type", -1))
        page.findViewById<View>(R.id.iv_setting_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun accountCancellationTakesTwoDialogsAndExitsThreeSecondsLater() {
        // Set first, so the false read after exit shows that cancellation cleared it.
        PlateMmkvUtils.set("isPush", true)
        page.findViewById<View>(R.id.rl_account_unregist).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // Advancing exactly 3 seconds reaches the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(page.isFinishing)
        assertFalse(PlateMmkvUtils.getBoolean("isPush"))
    }
}
