/*
 * Because Rewriter is invariant, this Rewriter<Int> cannot go into an Array<Rewriter<Any?>>, but
 * its rewrite still accepts an Emitter<Any?>.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

/**
 * Rewriter that produces integers.
 */
class IntegerRewriter : Rewriter<Int> {
    override suspend fun rewrite(emitter: Emitter<in Int>) {
        TODO("Not yet implemented")
    }
}
