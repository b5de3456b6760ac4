package app.common.core

import android.app.Activity
import android.view.View
import app.utils.core.PermissionUtils

// The route page's runners and keyboard helpers are the first commit's Activity.runBlock and
// runBlockNow (now PermissionUtils.invokeIfPresent and onExit) and View.showKb and hideKb.
fun Activity.performAction(action: () -> Unit) = PermissionUtils.invokeIfPresent(this, action)

fun Activity.performNaviAction(action: () -> Unit) = PermissionUtils.onExit(this, action)

fun View.showKeyboard() = with(PermissionUtils) { showKb() }

fun View.hideKeyboard() = with(PermissionUtils) { hideKb() }
