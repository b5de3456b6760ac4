/*
 * Reads app facts from the platform: the channel from manifest meta-data, the version name from
 * the package info, and the device's manufacturer and Android ID. The string readers return an
 * empty string when a value is absent.
 */
package core.util.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.app.main.MainApplication

/** The app's version, channel and device names. The channel is the manifest's CHANNEL meta-data. */
object AppInfo {
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""

    fun getChannelName(context: Context) = getChannel(context)

    /**
     * Reads through MainApplication.CONTEXT rather than a parameter, so callers need no context of
     * their own.
     */
    fun getVersionName(): String = MainApplication.CONTEXT.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
    }

    fun versionName() = getVersionName()

    fun getAppVersionName() = getVersionName()

    fun getManufacturer(): String = Build.MANUFACTURER

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(MainApplication.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

typealias ChannelUtils = AppInfo
typealias BuildInfo = AppInfo
