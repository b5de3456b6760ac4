/*
 * Runs blocks on the main thread's queue through one shared Handler.
 */
package app.executor.core

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
