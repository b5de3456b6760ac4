/*
 * Abstract Transformer<Any?> base; concrete subclasses must supply rewrite over an emitter and
 * context.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class ThrowTransformer : Transformer<Any?> {
    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
