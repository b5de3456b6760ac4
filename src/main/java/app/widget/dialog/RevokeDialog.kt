/*
 * Wraps a PrivacyDialog built without a consent listener, so it runs in revoke mode, and relays
 * that dialog's revoke event to Callback.onRevoked.
 */
package app.widget.dialog

import android.app.Activity
import core.widget.dialog.PrivacyDialog

/**
 * 撤回协议弹窗（即 PrivacyDialog 的撤回用法）。
 */
class RevokeDialog(activity: Activity) {

    interface Callback {
        fun onRevoked()
    }

    private val dialog = PrivacyDialog(activity)

    fun setCallback(callback: Callback) = dialog.setOnRevokeListener(object : PrivacyDialog.OnRevokeListener {
        override fun onRevoke() = callback.onRevoked()
    })

    fun show() = dialog.show()
}
