package app.util.common

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Status-bar helpers under every name the screens call: the top bar is moved down by the status
 * bar's height, keeping its own height, and the status-bar text is dark or light.
 */
object StatusBarHelper {

    fun show(activity: Activity, topBar: View) = ImmersionBar.setTitleBarMarginTop(activity, topBar)

    fun initTopBar(activity: Activity, topBar: View) = show(activity, topBar)

    fun setTopInset(activity: Activity, topBar: View) = show(activity, topBar)

    fun applyTopInset(activity: Activity, topBar: View) = show(activity, topBar)

    fun applyPadding(activity: Activity, topBar: View) = show(activity, topBar)

    fun setVisible(activity: Activity, darkText: Boolean) = ImmersionBar.with(activity).statusBarDarkFont(darkText).init()

    fun setDarkText(activity: Activity, darkText: Boolean) = setVisible(activity, darkText)

    fun setStatusBarDarkFont(activity: Activity, darkText: Boolean) = setVisible(activity, darkText)

    fun setLightMode(activity: Activity, light: Boolean) = setVisible(activity, light)
}
