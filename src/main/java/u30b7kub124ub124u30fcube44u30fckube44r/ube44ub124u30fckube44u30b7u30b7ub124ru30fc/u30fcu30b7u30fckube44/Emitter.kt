/*
 * Declares emit, which maps a T value under a Handler2 context to Any?.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import base.Handler2
import base.tasks.Context2

interface Emitter<T> {
    /**
     * The in projection accepts a Context2 of Handler2 or of any supertype of it.
     */
    fun emit(input: T, ctx: Context2<in Handler2>): Any?
}
