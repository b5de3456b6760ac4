/*
 * Opens the in-app web page for the personal-information list, loaded by agreement key rather than
 * by URL.
 */
package app.ui.main.settings

import core.web.view.page.WebViewActivity

/**
 * 收集个人信息查看列表
 */
class PersonalInfoListClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(settingsFragment.requireActivity(), "detailed_app_list_agreement", "收集个人信息明示清单")
    }
}
