package app.ui.fragment.routeplan

import android.view.View
import com.zalnevan.mappilot.ysqjdh.R

internal class SelectFirstTabAction(
    private val fragment: RoutePlanFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Index is stored before applyDriverPaths runs; with no paths (null) nothing is reapplied.
        fragment.selectedPathIndex = 0
        fragment.driverPaths?.let { list ->
            fragment.applyDriverPaths(list)
        }
        // requireView throws if the fragment has no view; only the first of three tabs ends
        // selected.
        fragment.requireView().findViewById<View>(R.id.nirpe_mnse_zlefp).isSelected = true
        fragment.requireView().findViewById<View>(R.id.czvwmmz_mktfrv).isSelected = false
        fragment.requireView().findViewById<View>(R.id.cclfuc_ppny_kxgbrnl).isSelected = false
    }
}
