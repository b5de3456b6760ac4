package app.ui.main.settings

import core.web.view.page.WebViewActivity

/**
 * 备案
 */
class IcpRecordClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // Uses startUrl with a full URL rather than an agreement key.
        WebViewActivity.startUrl(
            settingsFragment.requireActivity(),
            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
            "备案"
        )
    }
}
