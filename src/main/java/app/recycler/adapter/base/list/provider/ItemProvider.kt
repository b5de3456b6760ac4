/*
 * Abstract contract for an item provider: subclasses build an item view for a parent and bind a
 * holder using position and load-more status.
 */
package app.recycler.adapter.base.list.provider

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ItemProvider {
    abstract fun createView(parent: ViewGroup): View
    abstract fun bindItem(holder: BaseViewHolder, position: Int, status: LoadMoreStatus)
}
