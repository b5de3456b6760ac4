package app.widget.dialog

import android.content.Context

/**
 * 检查更新确认弹窗。
 */
class UpdateLoadingDialog(context: Context, type: Int) : ConfirmDialog(context, "检查更新", "是否检查新版本？")
