/*
 * Records a "privacy" analytics event, then opens the privacy agreement web page by its key.
 */
package app.ui.main.settings

import com.umeng.analytics.MobclickAgent
import core.web.view.page.WebViewActivity

/**
 * 隐私协议点击事件处理类
 */
class PrivacyAgreementClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(settingsFragment.requireActivity(), "privacy")
        // Unlike the list pages, this passes a trailing 0 to start.
        WebViewActivity.start(settingsFragment.requireActivity(), "privacy_app_agreement", "隐私协议", 0)
    }
}
