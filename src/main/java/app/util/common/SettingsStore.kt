/*
 * Names PlateMmkvUtils as SettingsStore and forwards getChannel to AppInfo.
 */
package app.util.common

import android.content.Context
import core.util.common.AppInfo

typealias SettingsStore = com.androidx.utils.PlateMmkvUtils

fun getChannel(context: Context) = AppInfo.getChannel(context)
