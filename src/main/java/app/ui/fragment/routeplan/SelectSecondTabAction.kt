package app.ui.fragment.routeplan

import android.view.View
import com.zalnevan.mappilot.ysqjdh.R

internal class SelectSecondTabAction(
    private val fragment: RoutePlanFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Index 1 is stored even with fewer than two paths; paths are reapplied only when a second
        // exists.
        fragment.selectedPathIndex = 1
        fragment.driverPaths?.let { list ->
            if (list.size > 1) {
                fragment.driverPaths?.let { listWithSecond ->
                    fragment.applyDriverPaths(listWithSecond)
                }
            }
        }
        // Marks the second tab selected and clears the other two.
        fragment.requireView().findViewById<View>(R.id.nirpe_mnse_zlefp).isSelected = false
        fragment.requireView().findViewById<View>(R.id.czvwmmz_mktfrv).isSelected = true
        fragment.requireView().findViewById<View>(R.id.cclfuc_ppny_kxgbrnl).isSelected = false
    }
}
