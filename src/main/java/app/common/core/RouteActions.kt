package app.common.core

import android.app.Activity
import android.view.View
import app.utils.core.PermissionUtils

// The route page's runners and keyboard helpers: an action runs through
// PermissionUtils.invokeIfPresent, the navigation action through PermissionUtils.onExit, and the
// keyboard opens and closes through PermissionUtils' View.showKb and hideKb.
fun Activity.performAction(action: () -> Unit) = PermissionUtils.invokeIfPresent(this, action)

fun Activity.performNaviAction(action: () -> Unit) = PermissionUtils.onExit(this, action)

fun View.showKeyboard() = with(PermissionUtils) { showKb() }

fun View.hideKeyboard() = with(PermissionUtils) { hideKb() }
