package runtime.stream

import base.Handler2
import base.tasks.Context2
import u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44.Emitter

/** A rewriter that writes to an emitter in a context. */
interface Rewriter<T> {
    fun rewrite(input: Emitter<Any?>, ctx: Context2<Handler2>): Any?
}
