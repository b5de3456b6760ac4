/*
 * Everything is set up in init, so the title and message are fixed once the dialog is built. Only
 * the confirm action can change afterwards.
 */
package app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalnevan.mappilot.ysqjdh.R

/**
 * 标题、内容和取消/确定按钮的弹窗；确定后关闭并执行 setConfirmAction 传入的操作。
 */
open class ConfirmDialog(context: Context, title: String, message: String) : Dialog(context, R.style.Common_Dialog) {

    /**
     * Null until setConfirmAction is called; until then, confirm only closes the dialog.
     */
    private var confirmAction: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_text)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_message).text = message
        findViewById<View>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_dialog_confirm).setOnClickListener {
            // The dialog closes before the action runs, so the action can open another dialog or
            // show this one again.
            dismiss()
            confirmAction?.invoke()
        }
    }

    /**
     * Replaces any earlier action. The action is read when confirm is tapped, so setting it after
     * show still works.
     */
    fun setConfirmAction(action: () -> Unit) {
        confirmAction = action
    }
}
