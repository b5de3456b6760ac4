/*
 * Abstract Emitter base; subclasses implement emit from the current value and runtime context.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class ArgumentEmitter : Emitter {
    abstract override fun emit(currentValue: Any?, context: Context2): Any?
}
