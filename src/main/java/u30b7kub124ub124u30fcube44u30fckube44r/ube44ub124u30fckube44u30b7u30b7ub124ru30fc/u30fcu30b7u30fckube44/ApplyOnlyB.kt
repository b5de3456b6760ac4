/*
 * A Rewriter over Any? taking an Emitter of Any? and a Context2 of Handler2.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import base.Handler2
import base.tasks.Context2
import runtime.stream.Rewriter

class ApplyOnlyB : Rewriter<Any?> {
    /**
     * Context2<Handler2> is invariant here, so a Context2 of a Handler2 subtype or supertype
     * cannot be passed.
     */
    override fun rewrite(input: Emitter<Any?>, ctx: Context2<Handler2>): Any? {
        TODO("Not yet implemented")
    }
}
