package app.dialog.core

import android.app.AlertDialog
import android.content.Context

/** Tells why the permission is asked while the system prompt is up; type 1 is file access. */
class TopPermissionDialog(context: Context, type: Int) : AlertDialog(context) {
    init {
        setMessage(if (type == 1) "需要文件访问权限，用于保存和读取文件" else "需要定位权限，用于显示您的位置和规划路线")
    }
}
