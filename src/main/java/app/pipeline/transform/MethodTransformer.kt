/*
 * Abstract Transformer<Any?> base; it holds a frame and a transformer array for subclasses'
 * rewrite.
 */
package app.pipeline.transform

import engine.core.Frames.Frame
import engine.runtime.Context2

abstract class MethodTransformer : Transformer<Any?> {
    @JvmField
    var frame: Frame? = null

    @JvmField
    var transformers: Array<Transformer<*>>? = null

    abstract override fun rewrite(emitter: Emitter, context: Context2): Any?
}
