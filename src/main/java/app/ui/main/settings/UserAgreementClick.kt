/*
 * Logs a "user_agreement" analytics event, then opens the user agreement page by key with the same
 * trailing 0 as the privacy page.
 */
package app.ui.main.settings

import com.umeng.analytics.MobclickAgent
import core.web.view.page.WebViewActivity

/**
 * 用户协议点击事件处理类
 */
class UserAgreementClick(private val settingsFragment: SettingsFragment) : () -> Unit{
    override fun invoke() {
        MobclickAgent.onEvent(settingsFragment.requireActivity(), "user_agreement")
        WebViewActivity.start(settingsFragment.requireActivity(), "user_app_agreement", "用户协议", 0)
    }
}
