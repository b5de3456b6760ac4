package app.ui.fragment.routeplan

import com.zalnevan.mappilot.ysqjdh.R

internal class OnRadioCheckedAction(
    private val checkedId: Int,
    private val fragment: RoutePlanFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Unknown ids return here, leaving navigating unchanged and skipping the reset below.
        when (checkedId) {
            R.id.lxy_wztziqm_yret -> {
                fragment.navigating = 1
                fragment.clearTipsAction()
            }
            R.id.co_wllid_yvpelt -> {
                fragment.navigating = 2
                // Only mode 2 also forces the ride type to 0.
                fragment.setRideType(0)
                fragment.clearTipsAction()
            }
            R.id.go_wllid -> {
                fragment.navigating = 3
                fragment.clearTipsAction()
            }
            R.id.gel_wilt -> {
                fragment.navigating = 4
                fragment.clearTipsAction()
            }
            else -> return
        }

        // Only when all four coordinates are set
        if (fragment.startPoiName != 0.0 &&
            fragment.endAddress != 0.0 &&
            fragment.endLat != 0.0 &&
            fragment.endLon != 0.0
        ) {
            // One value equal to exactly 0.0 is enough to skip this.
            fragment.resetNaviState()
        }
    }
}
