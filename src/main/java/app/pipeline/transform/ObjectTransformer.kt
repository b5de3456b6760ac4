/*
 * Abstract Transformer<Any?> base; it holds a Frames.Scope and a transformer array for subclasses'
 * rewrite.
 */
package app.pipeline.transform

import engine.core.Frames
import engine.runtime.Context2

abstract class ObjectTransformer : Transformer<Any?> {
    @JvmField
    var frame: Frames.Scope? = null

    @JvmField
    var transformers: Array<Transformer<*>>? = null

    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
