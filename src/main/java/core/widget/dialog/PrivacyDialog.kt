/*
 * One layout serves both modes, and the presence of a Listener selects the texts and button
 * actions. In consent mode the dialog cannot be closed by back or by tapping outside, so the user
 * must choose a button.
 */
package core.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import app.config.privacy.store.PrivacyConfig
import com.zalnevan.mappilot.ysqjdh.R

/**
 * The privacy dialog. Shown through show() it asks a new user for consent (agree or disagree);
 * built with the activity alone it offers to revoke the consent, which clears the stored consent.
 */
class PrivacyDialog(activity: Activity, private val listener: Listener? = null) : Dialog(activity, R.style.Common_Dialog) {

    interface Listener {
        fun onAgree()
        fun onDisagree()
    }

    interface OnRevokeListener {
        fun onRevoke()
    }

    private var onRevokeListener: OnRevokeListener? = null

    init {
        setContentView(R.layout.dialog_privacy)
        val consent = listener != null
        setCancelable(!consent)
        findViewById<TextView>(R.id.tv_title).setText(if (consent) R.string.privacy_title else R.string.revoke_title)
        findViewById<TextView>(R.id.tv_content).setText(if (consent) R.string.privacy_content else R.string.revoke_content)
        findViewById<TextView>(R.id.tv_agree).apply {
            setText(if (consent) R.string.privacy_agree else R.string.revoke_confirm)
            setOnClickListener {
                // Dismisses first, so the callback runs with the dialog already closed.
                dismiss()
                if (listener != null) {
                    listener.onAgree()
                } else {
                    // In revoke mode the stored consent is cleared before the revoke listener is
                    // notified. That listener field is read at click time, so it may be set at any
                    // point before the tap.
                    PrivacyConfig.setAgreed(false)
                    onRevokeListener?.onRevoke()
                }
            }
        }
        findViewById<TextView>(R.id.tv_disagree).apply {
            setText(if (consent) R.string.privacy_disagree else R.string.revoke_cancel)
            setOnClickListener {
                dismiss()
                // In revoke mode this button only closes the dialog.
                listener?.onDisagree()
            }
        }
    }

    fun setOnRevokeListener(listener: OnRevokeListener) {
        onRevokeListener = listener
    }

    companion object {
        fun show(activity: Activity, listener: Listener) = PrivacyDialog(activity, listener).also { it.show() }
    }
}
