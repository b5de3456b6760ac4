/*
 * A Rewriter over Any? storing a Merger slot and child rewriters, both lateinit.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import base.Handler2
import base.platform.types.Merger
import base.tasks.Context2
import runtime.stream.Rewriter

class SlotArrayNodeD : Rewriter<Any?> {
    override fun rewrite(input: Emitter<Any?>, ctx: Context2<Handler2>): Any? {
        TODO("Not yet implemented")
    }

    /**
     * Lateinit: set it before reading, because an unassigned read throws.
     */
    lateinit var slot: Merger
    /**
     * The children are typed Rewriter<Any?>, the same type as this class.
     */
    lateinit var children: Array<Rewriter<Any?>>
}
