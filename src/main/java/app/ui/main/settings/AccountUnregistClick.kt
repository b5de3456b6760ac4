/*
 * Each invoke creates the fragment's deleteDialog on the first use only, sets its countdown
 * listener and shows it. Each tick calls showLogoutDialog.
 */
package app.ui.main.settings

import app.widget.dialog.LogoutDialog

/**
 * 账号注销：第一步确认后弹出倒计时的注销确认弹窗。
 */
class AccountUnregistClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        if (settingsFragment.deleteDialog == null) {
            settingsFragment.deleteDialog = LogoutDialog(settingsFragment.requireActivity(), 0)
        }
        // The listener is set again on every invoke, so the one kept dialog calls back to this
        // fragment.
        settingsFragment.deleteDialog!!.setCountdownListener(object : LogoutDialog.CountdownListener {
            override fun onTick() {
                settingsFragment.showLogoutDialog()
            }
        })
        settingsFragment.deleteDialog!!.show()
    }
}
