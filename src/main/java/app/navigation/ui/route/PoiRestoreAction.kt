package app.navigation.ui.route

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalnevan.mappilot.ysqjdh.R

import app.navigation.ui.route.storage.PoiStorage

import kotlin.jvm.functions.Function0

// Restores the saved home or company address as the end point
class PoiRestoreAction(
    private val fragment: RouteFragment
) : Function0<Unit> {

    override fun invoke() {
        updateFromSaved()
    }

    private fun updateFromSaved() {
        // Route types 0 and 1 read the home key, where PoiSelectAction saves them; every other type
        // reads the other key.
        val key =
            if (fragment.getRouteType() in 0..1) "is_gohome_adress" else "is_gogs_adress"
        // If nothing is saved under the key, nothing changes.
        PoiStorage.load(key)?.let { poi ->
            fragment.setEndCity(poi.cityCode ?: poi.snippet ?: "")
            fragment.setEndLat(poi.latLonPoint.latitude)
            fragment.setEndLon(poi.latLonPoint.longitude)
            fragment.setEndPoiId(poi.poiId)
            fragment.setEndPoiName(poi.title)
            fragment.requireView().findViewById<TextView>(R.id.jybm_hwsb)
                .text = fragment.getEndAddress()
            PoiStorage.saveLocation(poi)
            fragment.refreshRoute()
            fragment.requireView().findViewById<RelativeLayout>(R.id.ry_adress).visibility =
                View.GONE
            fragment.resetMarkers()
            // A start coordinate of 0.0 means no start point.
            if (fragment.getStartLat() != 0.0 && fragment.getStartLon() != 0.0)
                fragment.resetNaviState()
        }
    }
}
