/*
 * Checks the settings tab of HomeTabActivity: the push switch, rows that open pages, agreement
 * revocation, account cancellation and a channel-dependent row. openSettingsTab must run first in
 * each test, because it sets tab, which view() reads when looking ids up in fragmentFour's view.
 * Timed exits are checked by advancing the main looper clock with idle(ms) instead of sleeping.
 * Push state is read and written through PlateMmkvUtils under the isPush key.
 */
package app.ui.page.mine

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.androidx.utils.PlateMmkvUtils
import com.quasatro.akjfskg.HomeTabActivity
import com.quasatro.akjfskg.feedback.FeedbackActivity
import com.quasatro.akjfskg.feedback.SettingsActivity
import com.quasatro.akjfskg.wajfsekg.AgreementActivity
import com.zalnevan.mappilot.ysqjdh.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner

/** J6: the settings tab of HomeTabActivity. */
@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    /**
     * lateinit, so any helper used before openSettingsTab throws.
     */
    private lateinit var tab: HomeTabActivity

    private fun openSettingsTab() {
        tab = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        tab.findViewById<View>(R.id.ll_four).performClick()
        // idle(0) runs the tasks already due, including the tab switch, without moving the clock.
        idle(0)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun view(id: Int): View = tab.fragmentFour!!.requireView().findViewById(id)

    /**
     * Clicks a view in the most recent dialog, so with two dialogs in a row each call reaches the
     * one just shown.
     */
    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun pushSwitchIsStoredUnderIsPushAndSharedWithTheSettingsPage() {
        openSettingsTab()
        val switch = view(R.id.iv_switch) as CheckBox
        // Expected unchecked while nothing is stored under isPush.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(PlateMmkvUtils.getBoolean("isPush"))
        // A separate SettingsActivity reads the same stored value, so its switch is expected to
        // show checked.
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(page.findViewById<CheckBox>(R.id.iv_switch).isChecked)
    }

    @Test
    fun rowsOpenTheirPages() {
        openSettingsTab()
        // Each click is followed by popping the next started intent, so the intent checked belongs
        // to that row.
        fun open(id: Int) = view(id).performClick().let { shadowOf(tab).nextStartedActivity }
        assertEquals(FeedbackActivity::class.java.name, open(R.id.cl_opinion).component!!.className)
        // Each triple holds the row id, the expected url extra and the expected type extra. The
        // last row passes a full URL with type 2 instead of a store key.
        for ((row, key, type) in listOf(Triple(R.id.rl_xy, "user_app_agreement", 0),
                Triple(R.id.rl_sdk, "sdk_app_list_agreement", 1), Triple(R.id.tv_setting_bah, "https://beian.miit.gov.cn/#/Integrated/recordQuery", 2))) {
            val intent = open(row)
            assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
            assertEquals(key to type, intent.getStringExtra("url") to intent.getIntExtra("type", -1))
        }
    }

    @Test
    fun revokingTheAgreementClosesTheAppAfterThreeSeconds() {
        openSettingsTab()
        view(R.id.rl_delete_user).performClick()
        clickDialog(R.id.tv_agree)
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // At 2900 ms the activity is still open; 200 ms more makes 3100 ms, past the 3-second
        // delay, and the activity is finishing.
        idle(2900)
        assertFalse(tab.isFinishing)
        idle(200)
        assertTrue(tab.isFinishing)
    }

    @Test
    fun accountCancellationAsksTwiceAndExits() {
        // Set to true first, so the false read after exit shows that cancellation cleared it.
        PlateMmkvUtils.set("isPush", true)
        openSettingsTab()
        view(R.id.rl_account_unregist).performClick()
        // Two confirmations, each clicked on the dialog the previous step showed.
        clickDialog(R.id.tv_dialog_confirm)
        clickDialog(R.id.tv_dialog_confirm)
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        idle(3000)
        assertTrue(tab.isFinishing)
        assertFalse(PlateMmkvUtils.getBoolean("isPush"))
    }

    @Test
    fun vivoChannelHidesAccountCancellation() {
        val app = RuntimeEnvironment.getApplication()
        // Edits the package's stored info in place, so the CHANNEL meta-data is already present
        // when the activity starts below.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "vivo_store")
        openSettingsTab()
        assertEquals(View.GONE, view(R.id.rl_account_unregist).visibility)
    }
}
