/*
 * Open class with two final methods that throw NullPointerException on every call, whatever
 * recycler or holder is passed.
 */
package app.recycler.adapter.base.list.module

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Stub; every member always throws.
 */
open class HolderHelper {
    fun attach(recycler: RecyclerView) { throw NullPointerException() }
    fun bind(holder: BaseViewHolder) { throw NullPointerException() }
}
