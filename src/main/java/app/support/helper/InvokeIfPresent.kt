/*
 * Exposes PermissionUtils.invokeIfPresent as a top-level function in this package.
 */
package app.support.helper

import android.app.Activity
import app.utils.core.PermissionUtils

fun invokeIfPresent(activity: Activity, action: () -> Unit) = PermissionUtils.invokeIfPresent(activity, action)
