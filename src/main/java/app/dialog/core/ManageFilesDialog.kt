/*
 * A two-button prompt that sends the user to settings for all-files access.
 */
package app.dialog.core

import android.app.AlertDialog
import android.content.Context

class ManageFilesDialog(context: Context, type: Int) : AlertDialog(context) {

    interface Listener {
        fun onConfirm()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    init {
        setMessage("需要所有文件访问权限，请到设置中开启")
        // The listener is read when the button is tapped, so setListener may come after
        // construction; without a listener the tap only closes the dialog.
        setButton(BUTTON_POSITIVE, "去设置") { _, _ -> listener?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
