/*
 * Robolectric tests of SplashActivity on first start: the privacy dialog, agree and disagree, the
 * ignored back key, skipping the dialog once consent is stored, and the agreement URLs chosen by
 * the manifest's channel. The helpers start the activity, tap a view in the newest dialog and
 * advance the paused main looper's clock so delayed posts run.
 */
package com.zalnevan.mappilot.ui.splash

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.common.storage.KeyValueStore
import app.config.privacy.store.PrivacyConfig
import base.util.core.UrlStore
import com.airbnb.lottie.LottieAnimationView
import com.quasatro.akjfskg.HomeTabActivity
import com.zalnevan.mappilot.ysqjdh.R
import core.privacy.consent.PrivacyConsent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

/** J1: first start, consent and the splash's channel branch. */
@RunWith(AppTestRunner::class)
class SplashActivityTest {

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Throws a NullPointerException if no dialog has been shown.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).performClick()

    /**
     * Advances the main looper's clock by ms and runs every task due by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun agreeStoresConsentAndOpensHomeAfterTheAnimation() {
        val activity = start()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(R.id.tv_agree)
        assertTrue(PrivacyConsent.isAgreed())
        assertEquals(View.VISIBLE, activity.findViewById<LottieAnimationView>(R.id.iv_ani).visibility)
        // At 3.9 s nothing has started, and by 4.1 s home has, so the delayed start falls between
        // 3900 and 4100 ms after the agree tap.
        idle(3_900)
        assertNull(shadowOf(activity).nextStartedActivity)
        idle(200)
        assertEquals(HomeTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backIsIgnoredAndDisagreeClosesTheApp() {
        val activity = start()
        // Returning true means the back press is consumed, and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(activity.isFinishing)
        click(R.id.tv_disagree)
        assertTrue(activity.isFinishing)
        // Disagreeing stores no agreement.
        assertFalse(PrivacyConfig.isAgreed())
    }

    @Test
    fun secondStartSkipsTheDialog() {
        // Agreement stored before start stands in for an earlier run.
        PrivacyConfig.setAgreed(true)
        val activity = start()
        assertNull(ShadowDialog.getLatestDialog())
        // Without a dialog the timer runs from start, so home has opened after 4000 ms.
        idle(4_000)
        assertEquals(HomeTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun baiduChannelStoresTheFixedAgreementUrls() {
        val app = RuntimeEnvironment.getApplication()
        // The application saved the manifest's channel at start.
        assertEquals("official", KeyValueStore.getString("cpt_chl"))
        // The channel is changed after the application stored "official", so only code that reads
        // the meta-data while the splash starts sees the new value.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("CHANNEL", "baidu")
        start()
        // Only the endings are checked, so the host part of the URLs may differ.
        assertTrue(UrlStore.getUrl("privacy_app_agreement").endsWith("/8b5346f4f65f44c7b815637a2810913b.html"))
        assertTrue(UrlStore.getUrl("detailed_app_list_agreement").endsWith("/30e43258fc7541edb9b37721a28d9364.html"))
    }
}
