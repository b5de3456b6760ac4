package base.util.core

import android.app.Activity
import android.view.View
import app.util.common.StatusBarHelper

/** The status-bar helper under the names AgreementActivity calls. */
object ActivityHelper {
    fun applyStatusBarPadding(activity: Activity, topBar: View) = StatusBarHelper.show(activity, topBar)

    fun setTransparentStatusBar(activity: Activity, darkText: Boolean) = StatusBarHelper.setVisible(activity, darkText)
}
