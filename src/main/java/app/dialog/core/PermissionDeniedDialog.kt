/*
 * Tells the user a permission was refused; both buttons report to the listener.
 */
package app.dialog.core

import android.app.AlertDialog
import android.content.Context

class PermissionDeniedDialog(context: Context, type: Int) : AlertDialog(context) {

    interface Listener {
        fun cancel()
        fun onConfirm()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    init {
        // Type 1 picks the file-access text; any other value, such as 0, picks location.
        setMessage(if (type == 1) "文件访问权限被拒绝，请到设置中开启" else "定位权限被拒绝，请到设置中开启")
        setButton(BUTTON_POSITIVE, "去设置") { _, _ -> listener?.onConfirm() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> listener?.cancel() }
    }
}
