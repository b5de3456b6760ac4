/*
 * Declares an open class whose seven methods each throw NullPointerException and ignore their
 * arguments; the methods are final, as Kotlin members are by default, so subclasses cannot replace
 * that behaviour.
 */
package app.recycler.adapter.base.list.module

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.recycler.adapter.base.list.provider.ItemProvider

/**
 * Stub; every member always throws.
 */
open class Emitter {
    fun isEnabled(): Boolean = throw NullPointerException()
    fun reload() { throw NullPointerException() }
    fun provider(): ItemProvider = throw NullPointerException()
    fun status(): LoadMoreStatus = throw NullPointerException()
    fun setPosition(p: Int) { throw NullPointerException() }
    fun bindHolder(holder: BaseViewHolder) { throw NullPointerException() }
    fun release() { throw NullPointerException() }
}
