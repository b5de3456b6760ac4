/*
 * Abstract base binding Transformer's type argument to Long, while rewrite keeps an Any? return.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class LongTransformer : Transformer<Long> {
    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
