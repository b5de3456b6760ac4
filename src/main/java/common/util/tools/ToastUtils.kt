/*
 * Forwards toast requests to app.util.core.showToast under this package's name.
 */
package common.util.tools

object ToastUtils {
    fun showToast(text: String?) = app.util.core.showToast(text)
}
