/*
 * Opens AgreementActivity the way the app's screens do and reads which URL its WebView loads.
 * loaded sets the host URL property, runs the given start call from a bare Activity, captures the
 * intent that call started, launches AgreementActivity with that intent, and polls until the
 * WebView's shadow records a loaded URL. One AppServer serves stubs/server for the whole class,
 * and the host property is cleared when it stops.
 */
package com.quasatro.akjfskg.wajfsekg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import base.util.core.UrlStore
import com.zalnevan.mappilot.ysqjdh.R
import core.web.view.page.WebViewActivity
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.AppServer
import testing.AppTestRunner

/** J10: the agreement page, opened the way the settings rows open it. */
@RunWith(AppTestRunner::class)
class AgreementActivityTest {

    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer(Paths.get("stubs/server"), Files.createTempDirectory("agreements")).start(0)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("mappilot.host.url")
        }
    }

    /**
     * host defaults to the class server's address; a caller can pass a closed port to make the
     * fetch fail.
     */
    private fun loaded(host: String = "http://127.0.0.1:${server.port()}/", open: (android.content.Context) -> Unit): String? {
        System.setProperty("mappilot.host.url", host)
        // Only created, not set up, because it serves just as the context whose started intent is
        // read back.
        val from = Robolectric.buildActivity(Activity::class.java).get()
        open(from)
        val intent: Intent = shadowOf(from).nextStartedActivity
        val webView = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
            .findViewById<WebView>(R.id.webView)
        // Up to 200 rounds of 25 ms, about 5 seconds, idling until a URL is loaded. If none loads,
        // the function returns null.
        repeat(200) {
            if (shadowOf(webView).lastLoadedUrl == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        }
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun typeZeroFetchesTheListThenLoadsTheAgreement() {
        // With a stale value stored, type 0 is expected to fetch the list again and load the fresh
        // user URL; the same fetch also stores the SDK URL.
        UrlStore.saveUrl("user_app_agreement", "http://old/user.html")
        assertEquals("http://127.0.0.1:8080/pages/user.html", loaded { WebViewActivity.start(it, "user_app_agreement", "用户协议", 0) })
        assertEquals("http://127.0.0.1:8080/pages/sdk.html", UrlStore.getUrl("sdk_app_list_agreement"))
    }

    @Test
    fun typeOneLoadsTheStoredUrlOrFetchesIt() {
        // With a URL already stored, the default type loads it as is. For a key with no stored
        // value, the URL is fetched from the server.
        UrlStore.saveUrl("sdk_app_list_agreement", "http://stored/sdk.html")
        assertEquals("http://stored/sdk.html", loaded { WebViewActivity.start(it, "sdk_app_list_agreement", "第三方SDK列表") })
        assertEquals("http://127.0.0.1:8080/pages/detailed.html",
            loaded { WebViewActivity.start(it, "detailed_app_list_agreement", "收集个人信息明示清单") })
    }

    @Test
    fun failedFetchLoadsTheErrorPage() {
        // The port is taken and released at once, so the fetch has nothing to connect to.
        val closed = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"
        // When the fetch fails, the WebView is expected to load the fixed error page URL instead.
        assertEquals("https://error/", loaded(closed) { WebViewActivity.start(it, "sdk_app_list_agreement", "第三方SDK列表") })
    }

    @Test
    fun otherTypesLoadTheGivenUrl() {
        // startUrl passes the URL itself, and the WebView is expected to load it unchanged.
        assertEquals("http://127.0.0.1:8080/pages/user.html", loaded { WebViewActivity.startUrl(it, "http://127.0.0.1:8080/pages/user.html", "备案") })
    }
}
