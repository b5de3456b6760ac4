/*
 * Fills a ConfirmDialog with the new version, so versionId 2.1 gives the title 发现新版本 V2.1. On
 * confirm it opens downloadUrl with a view intent.
 */
package core.widget.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.widget.dialog.ConfirmDialog
import com.zalnevan.mappilot.ysqjdh.R

/**
 * 新版本弹窗：确定后打开下载地址；强制更新时不能取消。
 */
class UpdateDialog(context: Context, versionId: String, versionBody: String, downloadUrl: String, mustUpdate: Boolean) :
    ConfirmDialog(context, "发现新版本 V$versionId", versionBody) {

    init {
        setConfirmAction { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))) }
        // For a forced update, back and outside taps are blocked and the cancel button is hidden.
        if (mustUpdate) {
            setCancelable(false)
            findViewById<View>(R.id.tv_dialog_cancel).visibility = View.GONE
        }
    }
}
