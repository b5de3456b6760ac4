/*
 * Logs a "cxxy" event and shows a revoke-agreement dialog that is created once and kept on the
 * fragment; confirming schedules the fragment's exit runnable.
 */
package app.ui.main.settings

import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import app.widget.dialog.RevokeDialog

class RevokeAgreementClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(settingsFragment.requireActivity(), "cxxy")
        // Repeat clicks reuse the stored dialog instance instead of building a new one.
        if (SettingsFragment.getRevokeDialog(settingsFragment) == null) { // 首次点击创建撤销协议对话框
            SettingsFragment.setRevokeDialog(
                settingsFragment,
                RevokeDialog(settingsFragment.requireActivity())
            )
        }
        // The callback is replaced on every click before the dialog is shown.
        SettingsFragment.getRevokeDialog(settingsFragment)!!.setCallback(object :
            RevokeDialog.Callback {
            override fun onRevoked() {
                Toast.makeText(
                    settingsFragment.requireActivity(),
                    "已撤销协议，3s后将自动退出应用",
                    Toast.LENGTH_SHORT
                ).show()
                // The 3000 ms delay matches the three seconds promised in the toast.
                SettingsFragment.getHandler(settingsFragment)
                    .postDelayed(SettingsFragment.exitRunnable(settingsFragment), 3000)
            }
        })
        SettingsFragment.getRevokeDialog(settingsFragment)!!.show()
    }
}
