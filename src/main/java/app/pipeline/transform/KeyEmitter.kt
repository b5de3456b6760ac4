/*
 * Abstract Emitter base; subclasses implement emit, mapping the current value under a context.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class KeyEmitter : Emitter {
    abstract override fun emit(currentValue: Any?, context: Context2): Any?
}
