package u30b7kub124ub124u30fcube44u30fckube44r.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30fcu30b7u30fckube44

/**
 * As an Emitter<Any?>, it can be handed to every rewriter here, IntegerRewriter included.
 */
class PassthroughEmitter : Emitter<Any?> {
    /**
     * The value may be null, because the type parameter is Any?.
     */
    override suspend fun emit(value: Any?): Any? {
        TODO("Not yet implemented")
    }
}
