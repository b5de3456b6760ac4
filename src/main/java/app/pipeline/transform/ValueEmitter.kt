/*
 * Abstract Emitter base; subclasses implement emit, producing a result from value and context.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class ValueEmitter : Emitter {
    abstract override fun emit(currentValue: Any?, context: Context2): Any?
}
