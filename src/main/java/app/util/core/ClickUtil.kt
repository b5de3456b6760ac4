package app.util.core

import android.os.SystemClock
import android.view.View

/**
 * The click binder behind every ClickBinder name: a tap within [INTERVAL] ms of the last handled
 * tap on the same view is dropped.
 */
object ClickUtil {

    private const val INTERVAL = 500L

    fun interface OnSingleClickListener {
        fun onSingleClick()
    }

    fun setOnSingleClickListener(view: View, listener: OnSingleClickListener) {
        var last = -INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                listener.onSingleClick()
            }
        }
    }
}
