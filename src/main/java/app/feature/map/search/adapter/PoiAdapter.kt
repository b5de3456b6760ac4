/*
 * Shows AMap PoiItem search results as list rows with a title and snippet, and sends row taps to
 * one optional callback. An empty-state layout appears while the list has no data.
 */
package app.feature.map.search.adapter

import app.R
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PoiAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.adapter_map_search_item, null) {
    init {
        // 添加空数据视图
        setEmptyView(R.layout.adapter_empty)
        // 设置列表项点击监听器，把点击的 PoiItem 回调给外部
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            // The safe call means taps are ignored until a listener has been set.
            onItemClickListener?.invoke(item)
        }
    }

    /**
     * Each row gets the title, and the snippet falls back to the title when it is empty.
     */
    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        holder.setText(R.id.tv_poi_title, item.title)
        // 摘要为空时显示标题
        holder.setText(R.id.tv_poi_snippet, if (item.snippet.isEmpty()) item.title else item.snippet)
    }

    @JvmField
    var onItemClickListener: ((PoiItem) -> Unit)? = null

    /**
     * The init click handler reads this field at tap time, so the callback can be set after
     * construction.
     */
    fun setOnPoiClickListener(listener: ((PoiItem) -> Unit)) {
        this.onItemClickListener = listener
    }
}
