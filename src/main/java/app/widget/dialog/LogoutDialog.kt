/*
 * Exposes AccountDialog's confirm action as a one-method listener, so the caller's onTick runs
 * when the user confirms.
 */
package app.widget.dialog

import android.content.Context
import core.widget.dialog.AccountDialog

/**
 * 设置页的账号注销弹窗，确定时回调 onTick。
 */
class LogoutDialog(context: Context, type: Int) : AccountDialog(context, type) {

    interface CountdownListener {
        fun onTick()
    }

    fun setCountdownListener(listener: CountdownListener) = setConfirmAction { listener.onTick() }
}
