/*
 * Picks the message by type, treating every value except 0 as the final warning, and routes the
 * confirm button to a one-method listener.
 */
package core.widget.dialog

import android.content.Context
import app.widget.dialog.ConfirmDialog

/**
 * 账号注销弹窗：type 0 询问是否注销；type 1 为最终确认。
 */
open class AccountDialog(context: Context, type: Int) : ConfirmDialog(
    context, "注销账号",
    if (type == 0) "注销后将清除账号的全部数据，是否继续？" else "注销后不可恢复，确定注销账号？"
) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) = setConfirmAction { listener.onConfirm() }
}
