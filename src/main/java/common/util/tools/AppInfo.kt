/*
 * AppInfo and DeviceInfo both name core AppInfo here, and AppPrefs names the shared key-value
 * store.
 */
package common.util.tools

typealias AppInfo = core.util.common.AppInfo
typealias DeviceInfo = core.util.common.AppInfo
typealias AppPrefs = com.androidx.utils.PlateMmkvUtils
