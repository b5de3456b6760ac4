/*
 * Binds a no-argument listener to a view through ClickUtil.setOnSingleClickListener.
 */
package core.util.common

import android.view.View
import app.util.core.ClickUtil

object ClickBinder {
    interface OnClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: OnClickListener) = ClickUtil.setOnSingleClickListener(view) { listener.onClick() }
}
