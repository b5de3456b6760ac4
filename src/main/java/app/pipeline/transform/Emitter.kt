/*
 * Declares a one-method contract that maps a nullable current value, given a Context2, to a
 * nullable result.
 */
package app.pipeline.transform

import engine.runtime.Context2

interface Emitter {
    fun emit(currentValue: Any?, context: Context2): Any?
}
