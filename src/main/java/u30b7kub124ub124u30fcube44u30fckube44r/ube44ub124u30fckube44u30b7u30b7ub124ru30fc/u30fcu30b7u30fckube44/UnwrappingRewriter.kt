/*
 * Implements Rewriter<Any?>, so it can be a child of Branching, Composite or SequenceRewriter.
 */
package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

class UnwrappingRewriter : Rewriter<Any?> {
    override suspend fun rewrite(emitter: Emitter<in Any?>) {
        TODO("Not yet implemented")
    }
}
