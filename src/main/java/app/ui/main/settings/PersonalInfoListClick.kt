package app.ui.main.settings

import app.ui.main.web.AdapterStub

/**
 * 收集个人信息查看列表
 */
class PersonalInfoListClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // Opens without an analytics event and without the trailing 0 argument.
        AdapterStub.openAgreement(settingsFragment.requireActivity(), "detailed_app_list_agreement", "收集个人信息明示清单")
    }
}
