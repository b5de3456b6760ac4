package core.widget.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.widget.dialog.TextHolder
import com.zalnevan.mappilot.ysqjdh.R

/**
 * 账号注销弹窗：type 0 询问是否注销；type 1 为最终确认，确定按钮倒计时 5 秒后才可点。
 */
open class AccountDialog(context: Context, private val type: Int) : TextHolder(
    context, "注销账号",
    if (type == 0) "注销后将清除账号的全部数据，是否继续？" else "注销后不可恢复，确定注销账号？"
) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private val handler = Handler(Looper.getMainLooper())

    fun setOnConfirmListener(listener: OnConfirmListener) = setConfirmAction { listener.onConfirm() }

    override fun show() {
        super.show()
        handler.removeCallbacksAndMessages(null)
        if (type == 1) countdown(5)
    }

    private fun countdown(seconds: Int) {
        val confirm = findViewById<TextView>(R.id.tv_dialog_confirm)
        confirm.isEnabled = seconds == 0
        confirm.text = if (seconds == 0) "确定" else "确定(${seconds}s)"
        if (seconds > 0) handler.postDelayed({ countdown(seconds - 1) }, 1000)
    }
}
