/*
 * Opens the third-party SDK list web page by its agreement key, without logging an analytics
 * event.
 */
package app.ui.main.settings

import core.web.view.page.WebViewActivity

/**
 * 第三方SDK列表点击事件处理类
 */
class ThirdPartySdkListClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(settingsFragment.requireActivity(), "sdk_app_list_agreement", "第三方SDK列表")
    }
}
