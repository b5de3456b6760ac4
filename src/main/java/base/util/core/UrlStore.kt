package base.util.core

import com.androidx.utils.PlateMmkvUtils

/** The agreement URLs, kept in the app's store under the agreement's key. */
object UrlStore {
    fun getUrl(key: String) = PlateMmkvUtils.getString(key)

    fun saveUrl(key: String, url: String?) = PlateMmkvUtils.set(key, url)
}
