package app.recycler.adapter.base.list.module

/**
 * Stub; its member always throws.
 */
open class AdapterStub {
    /**
     * Throws NullPointerException for any p, so no position is ever stored.
     */
    fun setPosition(p: Int) { throw NullPointerException() }
}
