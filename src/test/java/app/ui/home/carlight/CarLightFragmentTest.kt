/*
 * Opens the car-light tab of HomeTabActivity, checks the grid adapter's size, column count and
 * items at both ends, then taps one item and checks the detail dialog it shows.
 */
package app.ui.home.carlight

import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasatro.akjfskg.HomeTabActivity
import com.zalnevan.mappilot.ysqjdh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

/** J5: the car-light tab. */
@RunWith(AppTestRunner::class)
class CarLightFragmentTest {

    @Test
    fun twentyOneLightsInThreeColumnsAndTapOpensDetail() {
        val activity = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        activity.findViewById<LinearLayout>(R.id.ll_two).performClick()
        // Idling runs the work posted by the tab click, so fragmentTwo has a view before
        // requireView is called.
        shadowOf(Looper.getMainLooper()).idle()

        val rv = activity.fragmentTwo!!.requireView().findViewById<RecyclerView>(R.id.rv_car_light)
        val adapter = rv.adapter as CarLightAdapter
        // 21 items laid out in 3 columns; the first and last items are checked, with the icon
        // resource checked for the last.
        assertEquals(21, adapter.itemCount)
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals("ABS", adapter.getItem(0).title)
        assertEquals("VSC", adapter.getItem(20).title)
        assertEquals(R.mipmap.ic_car_light_14, adapter.getItem(20).icon)

        // Position 1 is expected to open ItemDetailDialog with the matching title, the start of
        // its content text and its icon resource.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ItemDetailDialog
        assertTrue(dialog.isShowing)
        assertEquals("EPC", dialog.findViewById<TextView>(R.id.tv_detail_title).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_detail_content).text.startsWith("常用于大众"))
        // createdFromResId gives the resource the drawable was loaded from, so the icon is
        // compared by resource id and not by bitmap.
        assertEquals(R.mipmap.ic_car_light_12, shadowOf(dialog.findViewById<ImageView>(R.id.iv_detail_icon).drawable).createdFromResId)
    }
}
