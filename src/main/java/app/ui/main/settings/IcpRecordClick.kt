package app.ui.main.settings

import app.ui.main.web.AdapterStub

/**
 * 备案
 */
class IcpRecordClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // Uses openWebPage with a full URL rather than an agreement key.
        AdapterStub.openWebPage(
            settingsFragment.requireActivity(),
            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
            "备案"
        )
    }
}
