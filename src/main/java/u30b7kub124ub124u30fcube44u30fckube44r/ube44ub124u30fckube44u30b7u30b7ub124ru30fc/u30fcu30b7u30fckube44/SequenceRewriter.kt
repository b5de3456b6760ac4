package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

import engine.core.Frames

/**
 * Rewriter built from a step and an array of child rewriters.
 */
class SequenceRewriter : Rewriter<Any?> {
    /**
     * Both properties must be set before rewrite reads them. Reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var step: Frames.Step
    /**
     * Only Rewriter<Any?> instances fit here; a Rewriter<Int> is not a subtype.
     */
    lateinit var children: Array<Rewriter<Any?>>

    override suspend fun rewrite(emitter: Emitter<in Any?>) {
        TODO("Not yet implemented")
    }
}
