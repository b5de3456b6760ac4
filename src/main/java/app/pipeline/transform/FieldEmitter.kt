/*
 * Abstract Emitter base; subclasses implement emit from the current value and Context2.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class FieldEmitter : Emitter {
    abstract override fun emit(currentValue: Any?, context: Context2): Any?
}
