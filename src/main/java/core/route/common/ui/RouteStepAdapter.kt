/*
 * Feeds a ListView with one row per bus-path step, where each row is a single text view holding
 * one line per walk or ride.
 */
package core.route.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.amap.api.services.route.BusStep
import com.zalnevan.mappilot.ysqjdh.R

// The steps of a bus path: the walk, then each line with its stations.
class RouteStepAdapter(private val context: Context, private val steps: List<BusStep>) : BaseAdapter() {

    override fun getCount() = steps.size

    override fun getItem(position: Int) = steps[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is given; inflating with attachToRoot false leaves
        // adding the row to its parent to the list.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_route_step, parent, false)
        val step = steps[position]
        val lines = ArrayList<String>()
        // A step with no walk, or with a zero distance, gets no walk line; the distance is
        // truncated, so 350.7 m reads 步行350米.
        step.walk?.let { if (it.distance > 0) lines.add("步行${it.distance.toInt()}米") }
        step.busLines.forEach {
            lines.add("乘坐${it.busLineName}，${it.departureBusStation.busStationName}上车，" +
                    "经过${it.passStations.size}站，${it.arrivalBusStation.busStationName}下车")
        }
        (view as TextView).text = lines.joinToString("\n")
        return view
    }
}
