package app.config.privacy.store

import com.androidx.utils.PlateMmkvUtils

/** Whether the user has agreed to the privacy policy, kept in the app's store. */
object PrivacyConfig {
    private const val KEY = "is_agree_privacy"

    fun isAgreed() = PlateMmkvUtils.getBoolean(KEY)

    fun setAgreed(agreed: Boolean) = PlateMmkvUtils.set(KEY, agreed)
}
