/*
 * Asks ConnectivityManager through the app-wide context; isNetworkAvailable gives the same answer.
 */
package app.util.system

import android.content.Context
import android.net.ConnectivityManager
import com.app.main.MainApplication

object NetworkUtils {
    fun isNetworkConnected(): Boolean {
        val manager = MainApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the comparison gives false instead of an error.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkAvailable(): Boolean = isNetworkConnected()
}
