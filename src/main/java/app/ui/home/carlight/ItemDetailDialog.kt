/*
 * Inflates dialog_item_detail in onCreate, fills it from the given CarLight, and dismisses the
 * dialog when the close text is tapped.
 */
package app.ui.home.carlight

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalnevan.mappilot.ysqjdh.R

/** Shows one car light: its icon, name and meaning. */
class ItemDetailDialog(activity: Activity, private val item: CarLight) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_item_detail)
        // Stretches the dialog to the full width of the screen, while its height follows the
        // content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<ImageView>(R.id.iv_detail_icon).setImageResource(item.icon)
        findViewById<TextView>(R.id.tv_detail_title).text = item.title
        findViewById<TextView>(R.id.tv_detail_content).text = item.content
        // Only this text closes the dialog from inside the layout; the other views show data and
        // react to nothing.
        findViewById<TextView>(R.id.tv_detail_close).setOnClickListener { dismiss() }
    }
}
