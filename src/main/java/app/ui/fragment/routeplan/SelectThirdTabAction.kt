package app.ui.fragment.routeplan

import android.view.View
import com.zalnevan.mappilot.ysqjdh.R

internal class SelectThirdTabAction(
    private val fragment: RoutePlanFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Index 2 is stored regardless; paths are reapplied only when at least three exist.
        fragment.selectedPathIndex = 2
        fragment.driverPaths?.let { list ->
            if (list.size > 2) {
                fragment.driverPaths?.let { list2 ->
                    fragment.applyDriverPaths(list2)
                }
            }
        }
        fragment.requireView().findViewById<View>(R.id.nirpe_mnse_zlefp).isSelected = false
        // Third tab selected, others cleared; requireView throws if there is no view.
        fragment.requireView().findViewById<View>(R.id.cclfuc_ppny_kxgbrnl).isSelected = true
        fragment.requireView().findViewById<View>(R.id.czvwmmz_mktfrv).isSelected = false
    }
}
