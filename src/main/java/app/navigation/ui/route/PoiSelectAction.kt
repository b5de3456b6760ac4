/*
 * Applies a picked PoiItem to the RouteFragment's start or end point, chosen by the fragment's
 * start-address mode string. The "start" and "end" branches set the coordinates, id and name,
 * update a label, save the POI as the last location and refresh the route and markers. The end
 * branches also save the POI under a home or company key by route type; PoiRestoreAction later
 * reads those keys back. The fallback branch also switches panels, enables navigation and redraws
 * the map itself.
 */
package app.navigation.ui.route

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.PoiItem
import com.zalnevan.mappilot.ysqjdh.R

import app.navigation.ui.route.storage.PoiStorage

import kotlin.jvm.functions.Function0

// Applies a picked POI as start or end point, depending on the fragment's current mode
class PoiSelectAction(
    private val fragment: RouteFragment,
    private val poiItem: PoiItem
) : Function0<Unit> {

    /**
     * Implementing Function0 lets callers pass this action wherever a no-argument lambda is
     * expected; each call reapplies the same POI.
     */
    override fun invoke() {
        updatePoi()
    }

    private fun updatePoi() {
        // Any mode other than "start" or "end", including an empty string, takes the else branch,
        // which sets the end point and then rebuilds the map directly.
        when (fragment.getStartAddressValue()) {
            "start" -> {
                //zhyss_ecumtwy_cptcm
                fragment.setStartLat(poiItem.latLonPoint.latitude)
                fragment.setStartLon(poiItem.latLonPoint.longitude)
                fragment.setStartPoiName(poiItem.title)
                fragment.setStartPoiId(poiItem.poiId)
                fragment.requireView().findViewById<TextView>(R.id.zhyss_ecumtwy_cptcm)
                    .setText(fragment.getStartPoiName())
                PoiStorage.saveLocation(poiItem)
                fragment.refreshRoute()
                // The city falls back from cityCode to snippet to an empty string, so the stored
                // city is never null.
                fragment.setStartCity(poiItem.cityCode ?: poiItem.snippet ?: "")
                fragment.refreshMarkers()

            }

            "end" -> {
                //jybm_hwsb
                fragment.setEndCity(poiItem.cityCode ?: poiItem.snippet ?: "")

                fragment.setEndLat(poiItem.latLonPoint.latitude)
                fragment.setEndLon(poiItem.latLonPoint.longitude)
                fragment.setEndPoiId(poiItem.poiId)
                Log.v("dkalef", poiItem.poiId)
                fragment.setEndPoiName(poiItem.title)
                fragment.requireView().findViewById<TextView>(R.id.jybm_hwsb)
                    .setText(fragment.getEndAddress())
                PoiStorage.saveLocation(poiItem)
                // Route types 0 and 1 save under the home key and 2 and 3 under the company key;
                // any other type saves nothing here, although PoiRestoreAction reads the company
                // key for it.
                when (fragment.getRouteType()) {
                    0, 1 -> {
                        PoiStorage.saveByKey(poiItem, "is_gohome_adress")
                    }

                    2, 3 -> {
                        PoiStorage.saveByKey(poiItem, "is_gogs_adress")
                    }
                }
                fragment.refreshRoute()
                fragment.resetMarkers()
                // The navigation state is reset only when a start point exists; a start latitude
                // or longitude of exactly 0.0 counts as unset.
                if (fragment.getStartLat() != 0.0 && fragment.getStartLon() != 0.0)
                    fragment.resetNaviState()
            }

            else -> {
                fragment.setEndLat(poiItem.latLonPoint.latitude)
                fragment.setEndLon(poiItem.latLonPoint.longitude)
                fragment.setEndPoiId(poiItem.poiId)
                fragment.setEndPoiName(poiItem.title)
                fragment.setEndCity(poiItem.cityCode ?: poiItem.snippet ?: "")
                PoiStorage.saveLocation(poiItem)

                when (fragment.getRouteType()) {
                    0, 1 -> {
                        PoiStorage.saveByKey(poiItem, "is_gohome_adress")
                    }

                    2, 3 -> {
                        PoiStorage.saveByKey(poiItem, "is_gogs_adress")
                    }
                }


                // Hides one panel, shows another and checks a radio button, so the screen switches
                // to the route view without going through refreshRoute.
                fragment.requireView().findViewById<LinearLayout>(R.id.qhozpli_lrgryer)
                    .visibility = View.GONE
                fragment.requireView().findViewById<RelativeLayout>(R.id.dedc_acchsup)
                    .visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.jybm_hwsb)
                    .setText(fragment.getEndAddress())
                // Navigation is marked as 1 before resetNaviState, so the reset runs with
                // navigation already enabled.
                fragment.setNavigating(1)
                fragment.requireView().findViewById<RadioButton>(R.id.ldgj_obyy)
                    .setChecked(true)
                fragment.resetNaviState()
                // Clearing removes every overlay before the start and end markers are redrawn; if
                // aMap is null, all drawing and camera calls below are skipped.
                fragment.aMap?.clear()

                // Without a start point, only the red end marker is drawn.
                if (fragment.getStartLat() != 0.0 && fragment.getStartLon() != 0.0) {
                    fragment.aMap?.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                fragment.getStartLat(),
                                fragment.getStartLon()
                            )
                        )
                            .title("起点")
                            .snippet(fragment.getStartPoiName())
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    )
                }
                fragment.aMap?.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            fragment.getEndLat(),
                            fragment.getEndLon()
                        )
                    )
                        .title("终点")
                        .snippet(fragment.getEndAddress())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                )


                // With both points set, the camera fits both inside 100 pixels of padding;
                // otherwise it centres on the end point at zoom 15.
                if (fragment.getStartLat() != 0.0 && fragment.getStartLon() != 0.0) {
                    val bounds = LatLngBounds.Builder()
                        .include(LatLng(fragment.getStartLat(), fragment.getStartLon()))
                        .include(LatLng(fragment.getEndLat(), fragment.getEndLon()))
                        .build()

                    fragment.aMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                } else {
                    fragment.aMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(fragment.getEndLat(), fragment.getEndLon()),
                            15f
                        )
                    )
                }

            }
        }
    }
}
