package com.androidx.utils

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store (MMKV's default instance). Every other store name in the code
 * (PreferenceUtils, AppPrefs, DataManager, SettingsStore, SettingsPrefs, KeyValueStore,
 * PermOperactivity.put) reaches it, so all read the same keys.
 */
object PlateMmkvUtils {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /** Booleans and ints keep their type; any other value is kept as its text, null removes the key. */
    @JvmStatic
    fun set(key: String, value: Any?) {
        when (value) {
            is Boolean -> MMKV.defaultMMKV().encode(key, value)
            is Int -> MMKV.defaultMMKV().encode(key, value)
            else -> MMKV.defaultMMKV().encode(key, value?.toString())
        }
    }

    fun put(key: String, value: Any?) = set(key, value)

    fun putBoolean(key: String, value: Boolean) = set(key, value)

    fun putString(key: String, value: String?) = set(key, value)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false) = MMKV.defaultMMKV().decodeBool(key, default)

    fun getString(key: String): String = MMKV.defaultMMKV().decodeString(key, "") ?: ""

    fun get(key: String, default: Boolean) = getBoolean(key, default)
}
