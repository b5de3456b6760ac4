/*
 * Binds taps through ClickUtil, so a tap within 500 ms of the last handled one is dropped.
 */
package app.util.main

import android.view.View
import app.util.core.ClickUtil

object ClickBinder {
    interface OnClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: OnClickListener) = ClickUtil.setOnSingleClickListener(view) { listener.onClick() }
}
