/*
 * Gives this package two more names for the one MMKV-backed key-value store.
 */
package core.util.common

typealias DataManager = com.androidx.utils.PlateMmkvUtils
typealias PreferenceUtils = com.androidx.utils.PlateMmkvUtils
