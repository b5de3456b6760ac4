package app.ui.main.settings

import app.ui.main.web.AdapterStub

/**
 * 第三方SDK列表点击事件处理类
 */
class ThirdPartySdkListClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // No analytics event is logged here, unlike the privacy agreement click.
        AdapterStub.openAgreement(settingsFragment.requireActivity(), "sdk_app_list_agreement", "第三方SDK列表")
    }
}
