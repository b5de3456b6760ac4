/*
 * Shows an AMap map in a fragment, gets a single device location and passes it, with a chosen
 * route mode and address mode, to RouteNavigationActivity. onViewCreated sets the location SDK's
 * privacy flags, creates the MapView and posts initAndLocate. That call sets up the map and, if
 * location permission is held and GPS is on, starts a one-shot location request. The location
 * callback fills currentLatLng, address, poiName and city, which openRouteSelector reads, so
 * navigation starts only after a fix with an address has arrived. Home and work cards are rebuilt
 * from PoiStorage on every resume.
 */
package app.ui.main.map

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.madpopesfg.RouteNavigationActivity
import app.ui.main.common.BaseFragment
import app.ui.main.map.storage.PoiStorage
import app.util.main.ClickBinder
import app.util.core.showToast
import com.androidx.utils.PlateMmkvUtils
import app.utils.core.PermissionUtils
import app.dialog.main.LocationSettingsDialog

class MapFragment : BaseFragment() {
    private var locationClient: AMapLocationClient? = null
    private var aMap: AMap? = null
    /**
     * Set only by onLocationResult from a successful fix and null until then; while null,
     * openRouteSelector retries locating instead of navigating.
     */
    private var currentLatLng: LatLng? = null
    /**
     * address, poiName and city come from the same fix as currentLatLng and are sent as extras;
     * address must be non-null for navigation to start.
     */
    private var address: String? = null
    private var poiName: String? = null
    private var city: String? = null
    /**
     * Map setup waits for a Runnable posted to the MapView, so it runs after onViewCreated has
     * returned; only onViewCreated calls this.
     */
    fun postInitMap() {
        requireView().findViewById<MapView>(R.id.mp_amap_map).post {
            initAndLocate()
        }
    }

    /**
     * initMap runs first because it assigns aMap, which applyLocation later uses for the camera
     * and the marker.
     */
    private fun initAndLocate() {
        initMap()
        checkPermissionAndLocate()
    }

    override fun getLayoutId(): Int {
        // layout resource id
        return R.layout.fragment_map
    }

    override fun onLazyLoad() {
    }

    override fun initView() {
        // Writes is_map_native as true each time the view is initialised.
        PlateMmkvUtils.putBoolean("is_map_native", true);
        bindSearchButtons()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        try {
            // Privacy consent is given to the location SDK before any AMapLocationClient is built
            // in startLocating; failures are only printed, so setup goes on.
            AMapLocationClient.updatePrivacyShow(requireContext(), true, true)
            AMapLocationClient.updatePrivacyAgree(requireContext(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The MapView gets onCreate with the saved bundle before initMap reads its map.
        requireView().findViewById<MapView>(R.id.mp_amap_map)?.onCreate(bundle)
        postInitMap()
    }

    private fun initMap() {
        try {
            aMap = requireView().findViewById<MapView>(R.id.mp_amap_map)?.map
            aMap?.uiSettings?.apply {
                isZoomControlsEnabled = true
                isMyLocationButtonEnabled = false
                isCompassEnabled = true
                isScaleControlsEnabled = true
                isRotateGesturesEnabled = true
                isTiltGesturesEnabled = true
            }
            // 高德类型
            aMap?.mapType = AMap.MAP_TYPE_NORMAL   // 普通地图
            // 初始定位
            val beijing = LatLng(39.9042, 116.4074)
            // Until a fix arrives, the camera shows the coordinate held in beijing at zoom 10;
            // applyLocation later moves it to the fix at zoom 16.
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(beijing, 10f))
            // 允许地图进行定位
            try {
                // A SecurityException here is swallowed, so the UI settings and camera set above
                // are kept.
                aMap?.isMyLocationEnabled = true
            } catch (e: SecurityException) {}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun checkPermissionAndLocate() {
        val permissions = PermissionUtils.getLocationPermissions()
        // Locating starts only when every location permission is held and the GPS provider is on;
        // otherwise nothing happens until a button press reaches openRouteSelector.
        if(PermissionUtils.hasPermissions(*permissions) && isGpsEnabled()){
            startLocating()
        }
    }

    private fun startLocating() {
        try {
            // A new client is created on every call, so the one held before is released first.
            locationClient?.onDestroy()
            locationClient = AMapLocationClient(requireActivity())
            // isOnceLocation asks for one result per startLocation call, and isNeedAddress is what
            // fills address, poiName and city for onLocationResult.
            val locationOption = AMapLocationClientOption().apply {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                isOnceLocation = true
                isNeedAddress = true
            }
            locationClient?.setLocationOption(locationOption)
            locationClient?.setLocationListener { location -> onLocationResult(location) }
            locationClient?.startLocation()
        } catch (e: Exception) {
        }
    }

    private fun onLocationResult(location: AMapLocation?) {
        // Only error code 0 is accepted; a null or failed result leaves every stored field as it
        // was.
        if (location != null && location.errorCode == 0) {
            currentLatLng = LatLng(location.latitude, location.longitude)
            // currentLatLng is set before the UI-thread post because applyLocation reads it for
            // the camera and the marker.
            requireActivity().runOnUiThread { applyLocation(location) }
        }
    }

    private fun applyLocation(location: AMapLocation) {
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f))
        // clear removes earlier markers, so only the marker for the latest fix remains; the
        // snippet falls back to fixed text when address is null, while the title uses the raw
        // address.
        aMap?.clear()
        address = location.address
        poiName = location.poiName
        city = location.city
        aMap?.addMarker(MarkerOptions().position(currentLatLng).title(location.address)
            .snippet(location.address ?: "北京市")
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)))
    }

    /**
     * For each of the home and work keys, a missing POI shows only the tjdz view; a stored POI
     * hides it and shows the adree view with the POI title and the xgdz view.
     */
    private fun refreshAddressCards() {
        val gohome = PoiStorage.getPoi("is_gohome_adress")
        if (gohome == null) {
            requireView().findViewById<TextView>(R.id.tv_home_tjdz).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_home_adree).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_home_xgdz).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_home_tjdz).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_home_adree).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_home_xgdz).visibility = View.VISIBLE
            // A null title sets empty text.
            requireView().findViewById<TextView>(R.id.tv_home_adree).text = PoiStorage.getPoi("is_gohome_adress")?.title
        }
        val work = PoiStorage.getPoi("is_gogs_adress")
        if (work == null) {
            requireView().findViewById<TextView>(R.id.tv_gs_tjdz).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_gs_adree).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_gs_xgdz).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_gs_tjdz).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_gs_adree).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_gs_xgdz).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_gs_adree).text = PoiStorage.getPoi("is_gogs_adress")?.title
        }
    }

    /**
     * Each click maps to a navigationType and adressType pair: tv_map_search and tv_jc give 1,
     * tv_qx 2, tv_bx 3, tv_gj 4; the home views use 4 with adressType 0 or 1, and the work views
     * use 4 with 2 or 3.
     */
    private fun bindSearchButtons() {
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_map_search), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(1)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_jc), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(1)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_qx), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(2)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_bx), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(3)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_gj), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(4)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_home_tjdz), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(4, 0)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_home_xgdz), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(4, 1)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.fy_go_home), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // The whole home row works like tv_home_xgdz, but only while refreshAddressCards
                // shows a stored home address.
                if (requireView().findViewById<TextView>(R.id.tv_home_adree).visibility == View.VISIBLE) openRouteSelector(4, 1)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_gs_tjdz), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(4, 2)
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_gs_xgdz), object : ClickBinder.OnClickListener {
            override fun onClick() {
                openRouteSelector(4, 3)
            }
        })
        // Same rule as the home row: it reacts only while tv_gs_adree is visible.
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.ry_gs), object : ClickBinder.OnClickListener {
            override fun onClick() {
                if (requireView().findViewById<TextView>(R.id.tv_gs_adree).visibility == View.VISIBLE) openRouteSelector(4, 3)
            }
        })
    }

    /**
     * adressType is -1 for the plain route buttons. After permission is granted, one of three
     * branches runs: with a fix and address it launches RouteNavigationActivity; with GPS off it
     * shows a toast and the settings dialog; otherwise it starts a new location attempt, and the
     * user must press again once the fix arrives.
     */
    private fun openRouteSelector(navigationType: Int,adressType: Int = -1) {
        PermissionUtils.requestPermissions(requireActivity(), PermissionUtils.getLocationPermissions(), 3) {
            PermissionUtils.invokeIfPresent(requireActivity()) {
                if (currentLatLng != null && address != null) {
                    val intent = Intent(requireActivity(), RouteNavigationActivity::class.java).apply {
                        // currentLatLng is non-null in this branch, so the 0.0 defaults only
                        // satisfy the nullable type.
                        putExtra("startLat", currentLatLng?.latitude ?: 0.0)
                        putExtra("startLon", currentLatLng?.longitude ?: 0.0)
                        putExtra("startName", address)
                        putExtra("mStarPoi", poiName)
                        putExtra("city", city)
                        putExtra("navigationType", navigationType)
                        putExtra("adressType", adressType)
                    }
                    startActivity(intent)
                }  else if (!isGpsEnabled()) {
                    showToast("请打开系统定位开关")
                    showLocationSettingsDialog()
                } else {
                    startLocating()
                }
            }
        }
    }


    /**
     * Only the GPS provider is checked, so a device with only network location on counts as off.
     */
    private fun isGpsEnabled() = (requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    private fun showLocationSettingsDialog() {
        LocationSettingsDialog().apply {
            setListener(object : LocationSettingsDialog.Listener {
                override fun onGoSettings() {
                    // The user leaves for the system location settings; on return, onResume only
                    // refreshes the cards, so locating restarts through a later openRouteSelector
                    // press.
                    this@MapFragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 999)
                }
                override fun onManualSelect() {
                    showToast("请手动选择城市")
                }
            })
        }.show(childFragmentManager, "")
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mp_amap_map)?.onResume()
        // Runs on every resume, so the cards follow any PoiStorage change made while the fragment
        // was paused.
        refreshAddressCards()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mp_amap_map)?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view? is used because state can be saved when the view no longer exists.
        view?.findViewById<MapView>(R.id.mp_amap_map)?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The MapView goes with the fragment's view, which onDestroy no longer has.
        view?.findViewById<MapView>(R.id.mp_amap_map)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client belongs to the fragment rather than its view, so it is released only
        // here.
        locationClient?.onDestroy()
    }


}
