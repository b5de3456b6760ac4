package app.network.api

import com.app.main.MainApplication
import com.zalnevan.mappilot.ysqjdh.R

/** Base URL of the app's server: the system property mappilot.host.url if set, else the string host_url. */
object HostUrls {
    fun getUrl(hostUrlType: Int): String =
        System.getProperty("mappilot.host.url") ?: MainApplication.CONTEXT.getString(R.string.host_url)
}
