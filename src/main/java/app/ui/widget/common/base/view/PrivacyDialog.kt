package app.ui.widget.common.base.view

import android.app.Activity

/** The consent side of core.widget.dialog.PrivacyDialog under the name the splash imports. */
object PrivacyDialog {
    interface Listener : core.widget.dialog.PrivacyDialog.Listener

    fun show(activity: Activity, listener: Listener) = core.widget.dialog.PrivacyDialog.show(activity, listener)
}
