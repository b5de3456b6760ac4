/*
 * Abstract base binding Transformer's type argument to Int, while rewrite keeps an Any? return.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class IntTransformer : Transformer<Int> {
    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
