package app.util.common

import android.view.View

object ClickBinder {
    interface OnClickListener {
        fun onClick()
    }

    /** Every tap counts, with no repeat guard. */
    fun forceClick(view: View, listener: OnClickListener) = view.setOnClickListener { listener.onClick() }
}
