/*
 * Abstract Transformer<Any?> base; subclasses implement rewrite using the given emitter and
 * context.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class ChainTransformer : Transformer<Any?> {
    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
