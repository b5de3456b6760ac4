package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

/**
 * Generic interface representing a rewriter node. Exposes a suspending
 * `rewrite` method that accepts an [Emitter].
 */
interface Rewriter<T> {
    /**
     * The emitter is taken as in T, so a Rewriter<Int> may write to an Emitter<Any?>. Being
     * suspend, this runs only from a coroutine or another suspend function.
     */
    suspend fun rewrite(emitter: Emitter<in T>)
}
