package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import engine.core.Frames

/**
 * Rewriter built from a rule and an array of child rewriters.
 */
class CompositeRewriter : Rewriter<Any?> {
    /**
     * Both properties must be set before rewrite reads them. Reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rule: Frames.Rule
    /**
     * Rewriter declares no variance, so a Rewriter<Int> such as IntegerRewriter cannot be stored
     * in this array.
     */
    lateinit var children: Array<Rewriter<Any?>>

    override suspend fun rewrite(emitter: Emitter<in Any?>) {
        TODO("Not yet implemented")
    }
}
