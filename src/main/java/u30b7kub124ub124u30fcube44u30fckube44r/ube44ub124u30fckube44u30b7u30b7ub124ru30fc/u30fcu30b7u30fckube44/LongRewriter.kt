/*
 * A Rewriter with type argument Long, whose rewrite still takes an Emitter<Any?> and returns Any?.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import base.Handler2
import base.tasks.Context2
import runtime.stream.Rewriter

class LongRewriter : Rewriter<Long> {
    /**
     * The Long type argument does not appear in this signature.
     */
    override fun rewrite(input: Emitter<Any?>, ctx: Context2<Handler2>): Any? {
        TODO("Not yet implemented")
    }
}
