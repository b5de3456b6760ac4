/*
 * Abstract Transformer<Any?> base; subclasses implement rewrite, receiving the emitter and runtime
 * context.
 */
package app.pipeline.transform

import engine.runtime.Context2

abstract class GroupTransformer : Transformer<Any?> {
    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
