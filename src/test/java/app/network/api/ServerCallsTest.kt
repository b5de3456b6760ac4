/*
 * Exercises the app's network calls under Robolectric against an AppServer that serves
 * stubs/server and writes feedback into a temporary store. The companion starts one server for the
 * whole class on a free port and stops it after all tests. Before each test, the host URL system
 * property is pointed at that port so the app's calls reach it. waitFor drains the main looper and
 * polls a condition, because the calls finish off the main thread. Two tests override the
 * property: one with a second server holding a custom version file, the other with a port nothing
 * listens on.
 */
package app.network.api

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.util.core.UrlStore
import com.quasatro.akjfskg.feedback.FeedbackActivity
import com.quasatro.akjfskg.feedback.SettingsActivity
import com.zalnevan.mappilot.ui.splash.SplashActivity
import com.zalnevan.mappilot.ysqjdh.R
import core.widget.dialog.UpdateDialog
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.AppServer
import testing.AppTestRunner

/** J15: the app's server calls, against the stand-in server in stubs/ on a free port. */
@RunWith(AppTestRunner::class)
class ServerCallsTest {

    companion object {
        /**
         * System property holding the base URL. pointAtServer sets it before every test, and the
         * other server-backed tests in this document use the same key.
         */
        private const val URL_PROPERTY = "mappilot.host.url"
        private lateinit var store: Path
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // A new temporary directory on each run, so the server's stored feedback does not
            // carry over between runs.
            store = Files.createTempDirectory("feedback-store")
            // Port 0 lets the OS pick any free port. The chosen port is read back with port()
            // instead of being fixed.
            server = AppServer(Paths.get("stubs/server"), store).start(0)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()

        private fun url(port: Int) = "http://127.0.0.1:$port/"
    }

    @Before
    fun pointAtServer() {
        // Runs before each test, so an override left by an earlier test, such as the second
        // server's port, is reset.
        System.setProperty(URL_PROPERTY, url(server.port()))
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 seconds, and idles the main looper each
     * round so posted callbacks run. If check never turns true, the test fails. Because check runs
     * after idling, a result that is already posted passes on the first round.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    @Test
    fun splashStoresTheFourAgreementUrlsFromTheServer() {
        // Waits on one of the four keys, then expects the other three to be stored already. The
        // expected URLs use port 8080 whatever port the server runs on, so they come from the
        // served data and not from the request host.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { !UrlStore.getUrl("detailed_app_list_agreement").isNullOrEmpty() }
        assertEquals("http://127.0.0.1:8080/pages/privacy.html", UrlStore.getUrl("privacy_app_agreement"))
        assertEquals("http://127.0.0.1:8080/pages/user.html", UrlStore.getUrl("user_app_agreement"))
        assertEquals("http://127.0.0.1:8080/pages/sdk.html", UrlStore.getUrl("sdk_app_list_agreement"))
    }

    private fun clickVersionRow() {
        // Builds a fresh SettingsActivity on each call, so the click goes to whatever URL the
        // property holds at that moment.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<ConstraintLayout>(R.id.cl_version).performClick()
    }

    @Test
    fun newerServerVersionOpensTheUpdateDialog() {
        clickVersionRow()
        // With the default stubs/server data, the version row is expected to find a newer version
        // and show UpdateDialog.
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sameServerVersionToastsLatest() {
        // Builds a data directory holding only config/version_message_info.json. configValue is
        // itself a JSON string, hence the escaped quotes, and versionId 1.0.0 matches the V1.0.0
        // the settings page shows.
        val data = Files.createTempDirectory("server-data")
        Files.createDirectories(data.resolve("config"))
        Files.writeString(data.resolve("config/version_message_info.json"),
            """{"configValue":"{\"versionId\":\"1.0.0\",\"versionBody\":\"-\",\"downloadUrl\":\"-\",\"mustUpdate\":false}","status":1}""")
        // Shares the class's feedback store but serves the custom data on its own free port.
        val same = AppServer(data, store).start(0)
        // The try/finally stops this second server even when waitFor fails.
        try {
            // Overrides the @Before value for this test only; the next test's pointAtServer
            // restores it.
            System.setProperty(URL_PROPERTY, url(same.port()))
            clickVersionRow()
            waitFor { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        } finally {
            same.stop()
        }
    }

    @Test
    fun noNetworkToastsConnectionFailed() {
        // Clearing the active network info makes the device look offline. The connection-failure
        // toast is expected even though the class server is still running.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(null)
        clickVersionRow()
        waitFor { ShadowToast.getTextOfLatestToast() == "网络连接失败" }
    }

    private fun submitFeedback(content: String) {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        activity.findViewById<EditText>(R.id.et_idea).setText(content)
        activity.findViewById<TextView>(R.id.tv_commit).performClick()
    }

    @Test
    fun feedbackWithServerDownToastsFailure() {
        // Opens a ServerSocket on port 0 and closes it at once through use. This leaves a port
        // that nothing listens on, so the submission cannot connect.
        System.setProperty(URL_PROPERTY, url(ServerSocket(0).use { it.localPort }))
        submitFeedback("服务器不在")
        waitFor { ShadowToast.getTextOfLatestToast() == "提交失败" }
    }
}
