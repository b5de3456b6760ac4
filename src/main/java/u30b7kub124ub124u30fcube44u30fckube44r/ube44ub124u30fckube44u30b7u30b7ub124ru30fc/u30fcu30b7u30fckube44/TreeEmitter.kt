/*
 * An Emitter over Any?, whose emit takes nullable input and a Handler2 context.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import base.Handler2
import base.tasks.Context2

class TreeEmitter : Emitter<Any?> {
    /**
     * The in-projected context also admits a Context2 of a Handler2 supertype.
     */
    override fun emit(input: Any?, ctx: Context2<in Handler2>): Any? {
        TODO("Not yet implemented")
    }
}
