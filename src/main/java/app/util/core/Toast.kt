package app.util.core

import app.utils.core.PermissionUtils

/** The toast helper behind every toast name; safe from any thread. A null text shows nothing. */
fun showToast(text: String?) {
    if (text != null) PermissionUtils.showToastSafely(text)
}
