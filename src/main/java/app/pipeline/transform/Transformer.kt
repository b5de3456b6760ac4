/*
 * Declares rewrite, which takes an Emitter and a Context2 and may return null.
 */
package app.pipeline.transform

import engine.runtime.Context2

interface Transformer<T> {
    fun rewrite(emitter: Emitter, context: Context2): Any?
}
