/*
 * Shows a list of drawable resource ids as pager pages, one image per page, each inflated from the
 * guide page layout. The start button appears only on the page at the last position, and tapping
 * it runs the callback passed in at construction.
 */
package app.intro.ui.pager.adapter.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.R
import com.zalnevan.mappilot.ysqjdh.R as AppR

class GuideAdapter(private val pages: List<Int>, private val onStartClick: () -> Unit) : RecyclerView.Adapter<GuideAdapter.ImageHolder>() {
    inner class ImageHolder(view: View): RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.image)
        val btnStart = view.findViewById<TextView>(AppR.id.btn_start)
    }
    override fun getItemCount(): Int = pages.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
        LayoutInflater.from(parent.context).inflate(AppR.layout.item_guide_page, parent, false))
    override fun onBindViewHolder(holder: ImageHolder, pos: Int) {
        val page = pages[pos]
        holder.image.setImageResource(page)
        // Visibility is set on every bind because holders are recycled; with 3 pages only pos 2
        // shows it, and INVISIBLE keeps the button's space so pages lay out alike.
        holder.btnStart.visibility = if (pos == pages.size-1) View.VISIBLE else View.INVISIBLE //last page - btn visible
        holder.btnStart.setOnClickListener { onStartClick() }
    }
}
