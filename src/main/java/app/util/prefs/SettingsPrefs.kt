/*
 * Another name for PlateMmkvUtils in the prefs package.
 */
package app.util.prefs

typealias SettingsPrefs = com.androidx.utils.PlateMmkvUtils
