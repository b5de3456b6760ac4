/*
 * Lets the user choose a start and an end point, calculates drive, ride, walk or bus routes
 * between them, draws the routes on an AMap map, and starts turn-by-turn navigation or opens a bus
 * route detail screen. Setup runs in initArguments: it reads the arguments, adjusts the header and
 * mode buttons, then calls initNavi to build the map and the search clients, and initSearchPanel
 * to wire the list, text box and buttons. Points are picked in the search panel, either from input
 * tips or from history. The chosen item goes to PoiSelectAction or PoiRestoreAction, which work
 * through the public getters and setters near the end. startRouteCalc sends drive, ride and walk
 * requests to AMapNavi, whose success callback fills the per-mode path caches and draws them,
 * while bus requests go to RouteSearch and return through onBusRouteSearched. All of these share
 * the start and end fields, where a coordinate of 0.0 means the point is unset, plus
 * navigationType, selectedIndex and the path caches.
 */
package app.feature.core.route

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.enums.TravelStrategy
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviPoi
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.madpopesfg.RouteDetailActivity
import app.common.core.fitStatusBar
import app.common.core.hideKeyboard
import app.common.core.performAction
import app.common.core.performNaviAction
import app.common.core.showKeyboard
import app.feature.core.common.BaseFragment
import app.feature.map.search.adapter.PoiAdapter
import app.feature.core.route.store.AddressStore
import app.navigation.ui.route.PoiRestoreAction
import app.navigation.ui.route.PoiSelectAction
import app.util.core.ClickUtil
import app.util.core.showToast

class RoutePlanFragment : BaseFragment(),
    GeocodeSearch.OnGeocodeSearchListener, AMapNaviListener, RouteSearch.OnRouteSearchListener {

    /**
     * Created in initNavi and added to the map container. onResume, onPause, onSaveInstanceState
     * and onDestroy pass their lifecycle calls on to it.
     */
    private var mapView: MapView? = null
    /**
     * Taken from mapView in initNavi, so it is null until then. Every drawing method except
     * drawPathLine begins by clearing it, so each redraw replaces all markers and lines.
     */
    var aMap: AMap? = null
    /**
     * Taken from AMapNavi.getInstance. startRouteCalc removes this fragment as listener, stops
     * navigation, fetches the instance again and re-adds the listener before each drive, ride or
     * walk calculation.
     */
    private var aMapNavi: AMapNavi? = null
    /**
     * Used only for bus routes. Its results come back through onBusRouteSearched.
     */
    private var routeSearch: RouteSearch? = null
    private var poiAdapter: PoiAdapter? = null
    /**
     * Receives the reverse-geocode request sent from initArguments when start coordinates are
     * passed in. Its listener methods here have empty bodies.
     */
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * A value of 0.0 in any of these four coordinates means that point is unset.
     * refreshRouteState, swapStartEnd, zoomToBounds, startRouteCalc and startNavigation all test
     * for it before using the point.
     */
    private var startLat = 0.0
    private var startLon = 0.0
    private var endLat = 0.0
    private var endLon = 0.0
    /**
     * A fixed ARGB colour used for every drive, ride and walk polyline. A selected drive route
     * differs from the others only by line width.
     */
    private val routeColor = -14575885
    private var startName: String = ""
    private var endName: String = ""
    /**
     * Scopes input-tip queries and puts same-city results first in both lists. initLocation
     * overwrites it with the located city when a fix succeeds.
     */
    private var city: String = "\u5317\u4eac"
    private var navigationType = 1                    // 1 drive, 2 ride, 3 walk, 4 bus
    /**
     * Index of the highlighted drive route and of the bus path that startNavigation opens.
     * resetPaths sets it back to 0, and the three route cards set it to 0, 1 or 2.
     */
    private var selectedIndex = 0
    /**
     * Per-mode route caches; null or empty means "not calculated". Drive keeps up to three paths,
     * ride and walk one each, and bus all the paths the search returned. resetPaths clears all
     * four together, so after any recalculation only the current mode's cache can be filled.
     */
    private var driverPaths: List<out AMapNaviPath>? = null
    private var walkPaths: List<out AMapNaviPath>? = null
    private var ridePaths: List<out AMapNaviPath>? = null
    private var busPaths: List<out BusPath>? = null
    /**
     * Only appears in log messages. No code here changes it from 0.
     */
    private var rideType: Int = 0
    /**
     * Read from the "adressType" argument. Values 0 and 2 show the titled header, 1 and 3 show the
     * saved-address row, and the default of -1 changes neither.
     */
    private var addressType = -1
    /**
     * Replaced on every call to searchInput. Each instance keeps its own listener, so the list
     * shows whichever answer arrives last.
     */
    private var inputTips: Inputtips? = null
    /**
     * POI ids passed into NaviPoi for drive, ride and walk calculations. swapStartEnd swaps them
     * together with the names and coordinates.
     */
    private var startPoi: String = ""
    private var endPoi: String = ""
    private var pickTarget = "end"   // "end" or "start": which point the search panel edits

    /**
     * Only started by initLocation, which runs when no start coordinates were passed in. It is
     * destroyed in onDestroy.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * The bus query searches in startCity. When endCity differs, the query's destination city is
     * set to endCity.
     */
    private var startCity = ""
    private var endCity = ""

    /**
     * Set to true just before an AMap navigation page is launched. onResume resets it to false
     * inside performNaviAction.
     */
    private var navigating = false

    /**
     * Maps view ids to views found in the current layout. It is cleared in onDestroyView so views
     * from a destroyed hierarchy are never returned from it.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view of the fragment layout once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        // When the fragment has no view, or the id isn't found, null is returned and nothing is
        // cached, so a later call tries the lookup again.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clearing after super.onDestroyView drops every cached reference to the old view tree. The
     * next view that is created then fills the cache again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Left empty: all view and SDK setup happens in initArguments.
     */
    override fun initViews() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_route_plan

    /**
     * Order matters here. The header and mode buttons are set first, then initNavi creates aMap
     * and geocodeSearch, and initSearchPanel creates poiAdapter. Only after that can
     * showHistoryList and the start-marker block use them.
     */
    override fun initArguments() {
        // Applies the status-bar fit to the top container.
        requireActivity().fitStatusBar(findCachedView(R.id.ibeugqb_lqwdke) as FrameLayout)

        // Missing coordinates fall back to 0.0, which the rest of the fragment treats as an unset
        // point.
        startLat = arguments?.getDouble("startLat", 0.0) ?: 0.0
        startLon = arguments?.getDouble("startLon", 0.0) ?: 0.0
        startName = arguments?.getString("startName") ?: "\u6211\u7684\u4f4d\u7f6e"
        endLat = arguments?.getDouble("endLat", 0.0) ?: 0.0
        endLon = arguments?.getDouble("endLon", 0.0) ?: 0.0
        endName = arguments?.getString("endName") ?: ""

        city = arguments?.getString("city") ?: "\u5317\u4eac"
        // Defaults to 1 when the key is missing. Values 1 to 4 select one of the four mode buttons
        // below.
        navigationType = arguments?.getInt("navigationType", 1)!!

        addressType = arguments?.getInt("adressType", -1)!!

        // Cases 0 and 2 differ only in the title text. Both show the top bar, hide the search
        // panel's back image, set the panel background, and remove the search panel's top margin.
        when (addressType) {
            2 -> {
                (findCachedView(R.id.rl_top) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(R.id.vizvhe_yuieg_nxmab) as ImageView).visibility = View.INVISIBLE
                (findCachedView(R.id.tv_title) as TextView).text = "\u8bbe\u7f6e\u516c\u53f8\u5730\u5740"
                (findCachedView(R.id.ly_content) as LinearLayout).setBackgroundResource(R.mipmap.bg_route_panel)
                ((findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The margin object is changed in place and then assigned back as
                    // layoutParams, so the view lays itself out again with the new margin.
                    topMargin = 0
                }.also {
                    (findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).layoutParams = it
                }

            }

            0 -> {
                (findCachedView(R.id.rl_top) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(R.id.vizvhe_yuieg_nxmab) as ImageView).visibility = View.INVISIBLE
                (findCachedView(R.id.tv_title) as TextView).text = "\u8bbe\u7f6e\u5bb6\u5ead\u5730\u5740"
                (findCachedView(R.id.ly_content) as LinearLayout).setBackgroundResource(R.mipmap.bg_route_panel)
                ((findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 0
                }.also {
                    (findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).layoutParams = it
                }

            }

            // Case 1 loads the PoiItem stored under "is_gohome_adress" and case 3 the one under
            // "is_gogs_adress", then shows them in the saved-address row. An empty snippet falls
            // back to the title. A missing item leaves both texts null.
            1, 3 -> {
                val poiItem = AddressStore.getPoi(
                    if (addressType == 1) "is_gohome_adress" else "is_gogs_adress"
                )
                (findCachedView(R.id.ry_adress) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(R.id.tv_adree_title) as TextView).text = poiItem?.title
                (findCachedView(R.id.tv_adree_detail) as TextView).text =
                    poiItem?.snippet?.let { snippet ->
                        if (snippet.isEmpty()) {
                            poiItem?.title
                        } else {
                            snippet
                        }
                    }

            }

        }

        // These checks run before initSearchPanel registers the RadioGroup listener. So picking
        // the starting mode here does not reset the caches or start a route calculation.
        when (navigationType) {
            1 -> {

                (findCachedView(R.id.icon_bus) as RadioButton).isChecked = false
                (findCachedView(R.id.ldgj_obyy) as RadioButton).isChecked = true
                (findCachedView(R.id.nnvl_amwzq) as RadioButton).isChecked = false
                (findCachedView(R.id.hnmxq_evudvp) as RadioButton).isChecked = false

            }

            2 -> {

                (findCachedView(R.id.icon_bus) as RadioButton).isChecked = false
                (findCachedView(R.id.ldgj_obyy) as RadioButton).isChecked = false
                (findCachedView(R.id.nnvl_amwzq) as RadioButton).isChecked = true
                (findCachedView(R.id.hnmxq_evudvp) as RadioButton).isChecked = false

            }

            3 -> {

                (findCachedView(R.id.icon_bus) as RadioButton).isChecked = false
                (findCachedView(R.id.ldgj_obyy) as RadioButton).isChecked = false
                (findCachedView(R.id.nnvl_amwzq) as RadioButton).isChecked = false
                (findCachedView(R.id.hnmxq_evudvp) as RadioButton).isChecked = true

            }

            4 -> {

                (findCachedView(R.id.icon_bus) as RadioButton).isChecked = true
                (findCachedView(R.id.ldgj_obyy) as RadioButton).isChecked = false
                (findCachedView(R.id.nnvl_amwzq) as RadioButton).isChecked = false
                (findCachedView(R.id.hnmxq_evudvp) as RadioButton).isChecked = false

            }

        }

        // startCity starts as the passed city and is replaced only by a location fix or by
        // setStartCity.
        startPoi = arguments?.getString("mStarPoi") ?: "\u5317\u4eac"
        startCity = city

        // initNavi must come before initSearchPanel and everything below, because both the
        // start-marker block and showHistoryList need the objects it and initSearchPanel create.
        initNavi()
        initSearchPanel()

        if (startName.isNotEmpty()) {
            (findCachedView(R.id.zhyss_ecumtwy_cptcm) as TextView).text = startName
        }

        showHistoryList()

        // When start coordinates arrive with the arguments, the start marker is drawn at zoom 15,
        // a reverse geocode is requested within 200 metres, and the early return skips
        // initLocation. If aMap is null the block is skipped and location lookup still runs.
        if (startLat != 0.0 && startLon != 0.0) {

            aMap?.let {
                it.clear()

                val startMarkerOptions = MarkerOptions().position(LatLng(startLat, startLon))
                    .title("\u8d77\u70b9")
                    .snippet(startName)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                aMap?.addMarker(startMarkerOptions)

                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(startLat, startLon), 15f))

                val query = RegeocodeQuery(
                    LatLonPoint(startLat, startLon),
                    200f,
                    GeocodeSearch.AMAP
                )
                geocodeSearch?.getFromLocationAsyn(query)
                return
            }

        }

        // Reached only when no start coordinates were passed in, or when the map could not be
        // created.
        initLocation()

    }

    private fun initNavi() {
        try {
            // The privacy flags are set before any AMap client is created. An exception here is
            // printed and setup continues.
            AMapLocationClient.updatePrivacyShow(requireContext(), true, true)
            AMapLocationClient.updatePrivacyAgree(requireContext(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listener is registered here once, and startRouteCalc registers it again on every
        // calculation.
        aMapNavi = AMapNavi.getInstance(requireContext())
        aMapNavi?.addAMapNaviListener(this)

        routeSearch = RouteSearch(requireContext())
        routeSearch?.setRouteSearchListener(this)

        PoiSearch(requireContext(), PoiSearch.Query("", "", city))

        geocodeSearch = GeocodeSearch(requireContext())
        geocodeSearch?.setOnGeocodeSearchListener(this)

        // A new MapView replaces any children of the map container. onCreate(null) starts it
        // without restoring saved map state.
        mapView = MapView(requireContext())
        (findCachedView(R.id.fqby_kzxsboc_xobwym) as FrameLayout).removeAllViews()
        (findCachedView(R.id.fqby_kzxsboc_xobwym) as FrameLayout).addView(mapView)
        mapView?.onCreate(null)

        aMap = mapView?.map
        aMap?.uiSettings?.isZoomControlsEnabled = true

        // The camera starts at this fixed centre and zoom 10 until a start point or route bounds
        // move it.
        val defaultCenter = LatLng(39.9042, 116.4074)
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultCenter, 10f))
    }

    /**
     * Resets city to the fixed default, then asks for a single high-accuracy fix that includes
     * address data. Any exception while setting up the client is ignored, leaving the start point
     * unset.
     */
    private fun initLocation() {
        city = "\u5317\u4eac"
        try {

            locationClient = AMapLocationClient(requireContext())
            val option = AMapLocationClientOption().apply {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                isOnceLocation = true
                isNeedAddress = true
            }
            locationClient?.setLocationOption(option)
            locationClient?.setLocationListener { location ->
                onLocationResult(location)
            }
            locationClient?.startLocation()

        } catch (e: Exception) {

        }
    }

    /**
     * Only a result with errorCode 0 is applied. It overwrites the city, start coordinates, name
     * and POI id, but does not redraw or recalculate; the next refreshRouteState, swap or pick
     * uses the new values.
     */
    private fun onLocationResult(location: AMapLocation?) {
        if (location != null && location.errorCode == 0) {
            city = location.city
            startCity = city
            startLat = location.latitude
            startLon = location.longitude
            startName = location.address
            startPoi = location.poiName
        }

    }

    /**
     * Both geocoding callbacks are required by the listener interface and do nothing.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

    }

    // Shows the routes already calculated for the current type, or calculates them
    private fun refreshRouteState() {
        // hasPoints needs all four coordinates set. If the current mode already has a non-empty
        // cache, the route panel is only shown again without redrawing; otherwise a calculation
        // starts. With nothing cached and a point unset, nothing happens. This runs on every
        // onResume.
        val hasPoints = startLat != 0.0 && startLon != 0.0 && endLat != 0.0 && endLon != 0.0
        when (navigationType) {
            1 -> {
                if (!driverPaths.isNullOrEmpty()) {
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout?)?.visibility = View.VISIBLE
                } else if (hasPoints) {
                    startRouteCalc()
                }
            }

            2 -> {
                if (!ridePaths.isNullOrEmpty()) {
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout?)?.visibility = View.VISIBLE
                } else if (hasPoints) {
                    startRouteCalc()
                }
            }

            3 -> {
                if (!walkPaths.isNullOrEmpty()) {
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout?)?.visibility = View.VISIBLE
                } else if (hasPoints) {
                    startRouteCalc()
                }
            }

            4 -> {
                if (!busPaths.isNullOrEmpty()) {
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout?)?.visibility = View.VISIBLE
                } else if (hasPoints) {
                    startRouteCalc()
                }
            }
        }
    }

    /**
     * pickTarget is read by PoiSelectAction through getStartAddressValue. setText fires the
     * TextWatcher, so a non-empty name immediately starts an input-tip search and an empty one
     * shows the history.
     */
    private fun onStartClick() {
        pickTarget = "start"
        showSearchPanel()
        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setText(startName)
        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setSelection(startName.length)
        (findCachedView(R.id.mgtvhp_nprv_artl) as TextView).text = "\u76f8\u5173\u5730\u5740"
    }

    /**
     * Same as onStartClick but for the end point; endName is empty until an end is chosen, so the
     * panel then opens on the history list.
     */
    private fun onEndClick() {
        pickTarget = "end"
        showSearchPanel()
        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setText(endName)
        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setSelection(endName.length)
        (findCachedView(R.id.mgtvhp_nprv_artl) as TextView).text = "\u76f8\u5173\u5730\u5740"
    }

    /**
     * Builds a fresh query scoped to the current city on every text change. Results come back
     * asynchronously through onInputTipsResult.
     */
    private fun searchInput(key: String) {
        val inputQuery = InputtipsQuery(key, city)
        inputTips = Inputtips(requireContext(), inputQuery).apply {
            setInputtipsListener { tips, code ->
                onInputTipsResult(tips, code)

            }
        }
        inputTips?.requestInputtipsAsyn()
    }

    private fun onInputTipsResult(tips: List<Tip>?, code: Int) {
        // On any code other than AMapException.CODE_AMAP_SUCCESS, or on a null list, the shown
        // list stays as it is.
        if (code != AMapException.CODE_AMAP_SUCCESS || tips == null) return

        // Tips without coordinates are dropped. The rest become PoiItems with the name as title
        // and the district as snippet. sortedBy is stable, so for city "C" the snippets "C-a",
        // "D-b", "C-c" end up as "C-a", "C-c", "D-b".
        tips.filter {
            it.point != null
        }.map {
            PoiItem(
                it.poiID ?: "",
                it.point,
                it.name,
                it.district
            )
        }.sortedBy {
            // results in the current city come first
            if (it.snippet.contains(city)) 0 else 1
        }.also {
            poiAdapter?.setList(it)
        }

        (findCachedView(R.id.qhozpli_lrgryer) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * Tapping either route-end label reopens the search panel for that end.
     */
    private fun bindStartEndClicks() {
        val tvStart = findCachedView(R.id.zhyss_ecumtwy_cptcm) as TextView
        val tvEnd = findCachedView(R.id.jybm_hwsb) as TextView
        tvStart.setOnClickListener { onStartClick() }
        tvEnd.setOnClickListener { onEndClick() }
    }

    /**
     * Both points must be set, or a toast is shown and nothing changes. Coordinates, names and POI
     * ids are swapped as four pairs, the labels are updated, the caches are cleared, and a new
     * calculation starts.
     */
    private fun swapStartEnd() {
        if (startLat == 0.0 || startLon == 0.0) {
            showToast("\u8d77\u70b9\u672a\u8bbe\u7f6e")
            return
        }
        if (endLat == 0.0 || endLon == 0.0) {
            showToast("\u7ec8\u70b9\u672a\u8bbe\u7f6e")
            return
        }

        // swap coordinates, names and POI ids
        val oldStartLat = startLat
        val oldStartLon = startLon
        val oldStartName = startName
        val oldStartPoi = startPoi
        startLat = endLat
        startLon = endLon
        startName = endName
        startPoi = endPoi
        endLat = oldStartLat
        endLon = oldStartLon
        endName = oldStartName
        endPoi = oldStartPoi

        (findCachedView(R.id.zhyss_ecumtwy_cptcm) as TextView).text = startName
        (findCachedView(R.id.jybm_hwsb) as TextView).text = endName

        drawStartEndMarkers()
        drawFallbackMarkers()

        resetPaths()

        if (navigationType != -1) {
            startRouteCalc()
        }

    }

    /**
     * The start marker is always added, even at 0.0; the end marker only when the end is set. The
     * camera then fits both points if both are set.
     */
    private fun drawStartEndMarkers() {

        aMap?.clear()

        aMap?.addMarker(
            MarkerOptions()
                .position(LatLng(startLat, startLon))
                .title("\u8d77\u70b9").snippet(startName)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
        )

        if (endLat != 0.0 && endLon != 0.0) {

            aMap?.addMarker(
                MarkerOptions().position(LatLng(endLat, endLon))
                    .title("\u7ec8\u70b9").snippet(endName)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
            )

        }

        zoomToBounds()

    }

    /**
     * The reverse of drawStartEndMarkers: the start marker is conditional and the end marker is
     * always added.
     */
    private fun drawFallbackMarkers() {
        aMap?.clear()
        if (startLat != 0.0 && startLon != 0.0) {
            aMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(startLat, startLon))
                    .title("\u8d77\u70b9")
                    .snippet(startName)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
            )
        }
        aMap?.addMarker(
            MarkerOptions().position(LatLng(endLat, endLon))
                .title("\u7ec8\u70b9").snippet(endName)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        )
        zoomToBounds()
    }

    /**
     * Does nothing unless both points are set. For start (30.0, 120.0) and end (30.1, 120.2) the
     * bounds run from (30.0, 120.0) to (30.1, 120.2), and the camera fits them with 100 pixels of
     * padding.
     */
    private fun zoomToBounds() {
        if (startLat != 0.0 && startLon != 0.0 && endLat != 0.0 && endLon != 0.0) {
            val builder = LatLngBounds.Builder()
            builder.include(LatLng(startLat, startLon))
            builder.include(LatLng(endLat, endLon))
            aMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
        }
    }

    /**
     * Clears every mode's cache, not just the current one. Afterwards startNavigation refuses to
     * start until a new result arrives.
     */
    private fun resetPaths() {
        driverPaths = null
        ridePaths = null
        walkPaths = null
        busPaths = null
        selectedIndex = 0
        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).visibility = View.GONE
    }

    /**
     * Opens the point-search panel over the route panel and shows the keyboard. It reloads the
     * history list, which the next text change replaces with tips.
     */
    private fun showSearchPanel() {
        (findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).visibility = View.VISIBLE
        (findCachedView(R.id.dedc_acchsup) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.qhozpli_lrgryer) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).showKeyboard()
        (findCachedView(R.id.dedc_acchsup) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).visibility = View.GONE
        showHistoryList()
    }

    /**
     * Closes the search panel and the top bar, shows the main bar again and hides the keyboard.
     * Unlike showSearchPanel, it does not show the route panel.
     */
    private fun hideSearchAndShowMain() {
        (findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.rl_top) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.dedc_acchsup) as RelativeLayout).visibility = View.VISIBLE
        (findCachedView(R.id.qhozpli_lrgryer) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).hideKeyboard()
    }

    /**
     * Wired to the back image inside the search panel. With the panel open it closes it and
     * recalculates, which only shows a toast if a point is unset. With the panel closed it
     * finishes the activity.
     */
    private fun onBackPressedInternal() {

        if ((findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).visibility == View.VISIBLE) {

            hideSearchAndShowMain()

            (findCachedView(R.id.sixi_ibln_tnjjw) as RelativeLayout).visibility = View.GONE
            findCachedView(R.id.cxlia_lbzxj_xfkqok)!!.visibility = View.GONE
            (findCachedView(R.id.qhozpli_lrgryer) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.dedc_acchsup) as RelativeLayout).visibility = View.VISIBLE

            startRouteCalc()

        } else {
            requireActivity().finish()
        }

    }

    /**
     * Both points must be set, each failure showing its own toast. Then the navigation listener is
     * re-registered, the map and caches are cleared, and a calculation is sent for navigationType.
     * Drive, ride and walk answer through onCalculateRouteSuccess or onCalculateRouteFailure; bus
     * answers through onBusRouteSearched.
     */
    private fun startRouteCalc() {

        if (startLat == 0.0 || startLon == 0.0) {
            showToast("\u8d77\u70b9\u672a\u8bbe\u7f6e")
            return
        }
        if (endLat == 0.0 || endLon == 0.0) {
            showToast("\u8bf7\u5148\u9009\u62e9\u7ec8\u70b9")
            return
        }

        // Removing before adding keeps a single registration of this fragment, even when
        // getInstance returns the same object as before.
        aMapNavi?.removeAMapNaviListener(this)
        aMapNavi?.stopNavi()
        aMapNavi = AMapNavi.getInstance(requireContext())
        aMapNavi?.addAMapNaviListener(this)

        Log.d("KFSJFLESTM", "\u91cd\u65b0\u521d\u59cb\u5316AMapNavi\u5b9e\u4f8b")

        aMap?.clear()

        resetPaths()

        val start = NaviPoi(startName, LatLng(startLat, startLon), startPoi)
        val end = NaviPoi(endName, LatLng(endLat, endLon), endPoi)

        when (navigationType) {
            1 -> {
                Log.d("KFSJFLESTM", "\u5f00\u59cb\u9a7e\u8f66\u8def\u7ebf\u8ba1\u7b97")
                // Passes null for waypoints and 10 as the strategy argument. Up to three of the
                // returned paths are kept in handleRouteResult.
                aMapNavi?.calculateDriveRoute(start, end, null, 10)
            }

            2 -> {
                Log.d("KFSJFLESTM", "\u5f00\u59cb\u9a91\u884c\u8def\u7ebf\u8ba1\u7b97\uff0c\u9a91\u884c\u7c7b\u578b: $rideType")
                aMapNavi?.calculateRideRoute(start, end, TravelStrategy.SINGLE)
            }

            3 -> {
                Log.d("KFSJFLESTM", "\u5f00\u59cb\u6b65\u884c\u8def\u7ebf\u8ba1\u7b97")
                aMapNavi?.calculateWalkRoute(start, end, TravelStrategy.SINGLE)
            }

            4 -> {

                val fromAndTo = RouteSearch.FromAndTo(LatLonPoint(startLat, startLon), LatLonPoint(endLat, endLon))
                // Passes 3 and 0 as the query's mode and last argument, with startCity as the
                // search city.
                val query = RouteSearch.BusRouteQuery(fromAndTo, 3, startCity, 0)
                Log.d("KFSJFLESTM", "\u5f00\u59cb\u516c\u4ea4\u8def\u7ebf\u8ba1\u7b97")

                // When the cities differ the destination city is set on the query.
                if (startCity != endCity) {
                    Log.d("KFSJFLESTM", "\u8de8\u57ce currentCity: $startCity mEndCity:$endCity")
                    query.cityd = endCity
                }

                routeSearch?.calculateBusRouteAsyn(query)
            }

        }
    }

    /**
     * Redraws every drive path in the same colour. The one at selectedIndex is 15 wide and the
     * others 8, so the route cards change the highlight just by updating selectedIndex and calling
     * this again.
     */
    private fun drawPaths(paths: List<out AMapNaviPath>) {

        aMap?.clear()

        aMap?.addMarker(
            MarkerOptions().position(LatLng(startLat, startLon)).title("\u8d77\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
        )

        aMap?.addMarker(
            MarkerOptions().position(LatLng(endLat, endLon)).title("\u7ec8\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
        )

        paths.forEachIndexed { index, path ->

            drawPathLine(path, routeColor, index == selectedIndex)

        }

        zoomToBounds()

    }

    /**
     * Copies the path's coordinates into LatLngs. A path with no coordinates draws nothing.
     */
    private fun drawPathLine(path: AMapNaviPath, color: Int, highlight: Boolean) {

        val points = ArrayList<LatLng>()
        path.coordList?.forEach { coord ->
            points.add(LatLng(coord.latitude, coord.longitude))
        }

        if (points.isEmpty()) return

        val width = if (highlight) 15f else 8f

        aMap?.addPolyline(
            PolylineOptions().addAll(points)
                .color(color)
                .width(width)
                .setDottedLine(false)
                .geodesic(true)
        )

    }

    /**
     * Draws a single ride path with start and end markers, at width 12. The camera moves only when
     * the path has points.
     */
    private fun drawNaviPath(path: AMapNaviPath) {

        aMap?.clear()

        aMap?.addMarker(
            MarkerOptions().position(LatLng(startLat, startLon)).title("\u8d77\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
        )

        aMap?.addMarker(
            MarkerOptions().position(LatLng(endLat, endLon)).title("\u7ec8\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
        )

        val points = ArrayList<LatLng>()
        path.coordList?.forEach { coord -> points.add(LatLng(coord.latitude, coord.longitude)) }

        if (points.isNotEmpty()) {
            aMap?.addPolyline(
                PolylineOptions().addAll(points).color(routeColor).width(12f).setDottedLine(false)
                    .geodesic(true)
            )
            zoomToBounds()
        }
    }

    /**
     * Same drawing as drawNaviPath, used for walk results.
     */
    private fun drawWalkPath(path: AMapNaviPath) {

        aMap?.clear()

        aMap?.addMarker(
            MarkerOptions().position(LatLng(startLat, startLon)).title("\u8d77\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
        )

        aMap?.addMarker(
            MarkerOptions().position(LatLng(endLat, endLon)).title("\u7ec8\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
        )

        val points = ArrayList<LatLng>()
        path.coordList?.forEach { coord -> points.add(LatLng(coord.latitude, coord.longitude)) }

        if (points.isNotEmpty()) {
            aMap?.addPolyline(
                PolylineOptions().addAll(points).color(routeColor).width(12f).setDottedLine(false)
                    .geodesic(true)
            )
            zoomToBounds()
        }
    }

    /**
     * The caller guarantees a non-empty list, so paths[0] exists. The first card is marked
     * selected, up to three summary cards are filled, and the first path's detail is drawn on the
     * map.
     */
    private fun showBusPaths(paths: List<out BusPath>) {

        findCachedView(R.id.nirpe_mnse_zlefp)!!.isSelected = true
        findCachedView(R.id.czvwmmz_mktfrv)!!.isSelected = false
        findCachedView(R.id.cclfuc_ppny_kxgbrnl)!!.isSelected = false

        this.busPaths = paths

        fillBusSummary(paths)
        fillBusDetail(paths[0])

    }

    /**
     * Integer arithmetic throughout. 45 gives "45" with the first suffix, 125 gives 2 with the
     * second (the 5 seconds are dropped), and 3725 gives 1 hour and (3725 % 3600) / 60 = 2 minutes
     * with the last pair.
     */
    private fun formatDuration(seconds: Int): String {
        return when {
            seconds < 60 -> "${seconds}\u79d2"
            seconds < 3600 -> "${seconds / 60}\u5206\u949f"
            else -> "${seconds / 3600}\u5c0f\u65f6${(seconds % 3600) / 60}\u5206\u949f"
        }
    }

    /**
     * Under 1000 the metres are shown whole. 12345 becomes 12.345 rounded to "12.3" with the
     * second suffix. String.format uses the default locale, so the decimal separator can differ by
     * locale.
     */
    private fun formatDistance(meters: Int): String {
        return when {
            meters < 1000 -> "${meters}\u7c73"
            else -> String.format("%.1f", meters / 1000.0).plus("\u516c\u91cc")
        }
    }

    /**
     * Drive, ride and walk all share fillPathList. This wrapper turns one ride path into a
     * one-element list.
     */
    private fun showPathSteps(path: AMapNaviPath) {

        fillPathList(listOf(path))

    }

    /**
     * Same wrapper for a walk path.
     */
    private fun showWalkPathSteps(path: AMapNaviPath) {

        fillPathList(listOf(path))

    }


    /**
     * First hides all three route cards, then shows and fills one card per path: time, length and
     * the path's labels. With one path only the first card appears, and paths beyond the third get
     * no card.
     */
    private fun fillPathList(paths: List<out AMapNaviPath>) {

        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).visibility = View.VISIBLE
        findCachedView(R.id.nirpe_mnse_zlefp)!!.visibility = View.GONE
        findCachedView(R.id.czvwmmz_mktfrv)!!.visibility = View.GONE
        findCachedView(R.id.cclfuc_ppny_kxgbrnl)!!.visibility = View.GONE

        paths.forEachIndexed { i, path ->

            val view = when (i) {

                0 -> {
                    findCachedView(R.id.nirpe_mnse_zlefp)!!.visibility = View.VISIBLE
                    findCachedView(R.id.nirpe_mnse_zlefp)!!.isSelected = true
                    findCachedView(R.id.czvwmmz_mktfrv)!!.isSelected = false
                    findCachedView(R.id.czvwmmz_mktfrv)!!.isSelected = false
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.nirpe_mnse_zlefp)
                }

                1 -> {
                    findCachedView(R.id.czvwmmz_mktfrv)!!.visibility = View.VISIBLE
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.czvwmmz_mktfrv)
                }

                2 -> {
                    findCachedView(R.id.cclfuc_ppny_kxgbrnl)!!.visibility = View.VISIBLE
                    (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.cclfuc_ppny_kxgbrnl)
                }

                else -> null

            }

            // Only indexes 0 to 2 have a card; for higher indexes view is null and nothing is set.
            if (i <= 2) {
                view?.findViewById<TextView>(R.id.first_zibdqj_czvwmmz_vupnwzuu)?.text = formatDuration(path.allTime)
                view?.findViewById<TextView>(R.id.vhme_jodfcgl_cwqjqip)?.text = formatDistance(path.allLength)
                view?.findViewById<TextView>(R.id.zibdqj_czvwmmz_vgdagu)?.text = path.labels
            }

        }

    }

    /**
     * Fills at most three cards with duration, distance and cost. Duration and distance are cut to
     * Int before formatting, so 1234.7 metres becomes 1234 and shows as "1.2" with the kilometre
     * suffix.
     */
    private fun fillBusSummary(paths: List<out BusPath>) {

        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).visibility = View.VISIBLE
        findCachedView(R.id.nirpe_mnse_zlefp)!!.visibility = View.GONE
        findCachedView(R.id.czvwmmz_mktfrv)!!.visibility = View.GONE
        findCachedView(R.id.cclfuc_ppny_kxgbrnl)!!.visibility = View.GONE

        paths
            .take(3)
            .forEachIndexed { i, path ->

                val duration = formatDuration(path.duration.toInt())
                val distance = formatDistance(path.distance.toInt())

                val view = when (i) {

                    0 -> {
                        findCachedView(R.id.nirpe_mnse_zlefp)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.nirpe_mnse_zlefp)
                    }

                    1 -> {
                        findCachedView(R.id.czvwmmz_mktfrv)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.czvwmmz_mktfrv)
                    }

                    2 -> {
                        findCachedView(R.id.cclfuc_ppny_kxgbrnl)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.cclfuc_ppny_kxgbrnl)
                    }

                    else -> null

                }

                view?.findViewById<TextView>(R.id.first_zibdqj_czvwmmz_vupnwzuu)?.text = duration
                view?.findViewById<TextView>(R.id.vhme_jodfcgl_cwqjqip)?.text = distance
                view?.findViewById<TextView>(R.id.zibdqj_czvwmmz_vgdagu)?.text = "${path.cost} \u5143"

            }

    }


    /**
     * Draws the start and end markers, then each step's walking part as its own dotted grey line.
     * All bus-line coordinates are collected into one blue line, and a marker is added for every
     * station passed. A null path leaves only the two markers. The camera then fits both points.
     */
    private fun fillBusDetail(path: BusPath?) {

        aMap?.clear()

        aMap?.addMarker(
            MarkerOptions().position(LatLng(startLat, startLon)).title("\u8d77\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
        )

        aMap?.addMarker(
            MarkerOptions().position(LatLng(endLat, endLon)).title("\u7ec8\u70b9")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
        )

        val allPoints = ArrayList<LatLng>()

        if (path != null) {
            for (step in path.steps) {

                step.walk?.let { walk ->
                    val walkPoints = walk.polyline.map { LatLng(it.latitude, it.longitude) }

                    if (walkPoints.isNotEmpty()) {
                        aMap?.addPolyline(
                            PolylineOptions().addAll(walkPoints).color(Color.GRAY).width(8f).setDottedLine(true)
                        )
                    }
                }


                for (busLine in step.busLines) {

                    // Bus lines from all steps go into one list, so each segment is joined end to
                    // start with the next in a single polyline.
                    for (point in busLine.polyline) allPoints.add(LatLng(point.latitude, point.longitude))

                    for (station in busLine.passStations) {

                        val latLonPoint = station.latLonPoint

                        aMap?.addMarker(

                            MarkerOptions().position(LatLng(latLonPoint.latitude, latLonPoint.longitude))
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                                .title(station.busStationName)
                        )

                    }

                }

            }
        }

        if (allPoints.isNotEmpty()) {
            aMap?.addPolyline(
                PolylineOptions().addAll(allPoints).width(12f).color(Color.BLUE).setDottedLine(false)
            )
        }

        zoomToBounds()

    }

    /**
     * Shows the route panel after a ride result.
     */
    private fun showRouteLayout() {
        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout?)?.visibility = View.VISIBLE
    }

    /**
     * Shows the route panel after a walk result.
     */
    private fun showWalkRouteLayout() {
        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout?)?.visibility = View.VISIBLE
    }

    /**
     * Needs a success code, a non-null result and at least one path before calling showBusPaths.
     * Anything else shows a failure toast and leaves the panel as it is.
     */
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {

        if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.paths.isNotEmpty()) {
            showBusPaths(result.paths)
        } else {
            showToast("\u516c\u4ea4\u8def\u7ebf\u8ba1\u7b97\u5931\u8d25")
        }

    }

    /**
     * Drive, ride and walk routes are calculated through AMapNavi, so these three RouteSearch
     * callbacks do nothing.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {

    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

    }

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {

    }

    /**
     * Checks in order that the fragment is attached, that both points are set, and that some route
     * cache is filled; each failed check shows a toast and returns. Drive, ride and walk open the
     * AMap navigation page with no waypoints. Bus opens RouteDetailActivity with the selected
     * path. Any exception becomes a toast with its message.
     */
    private fun startNavigation() {

        if (!isAdded || isDetached || activity == null) {

            showToast("\u9875\u9762\u72b6\u6001\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5")

            return

        }

        if (startLat == 0.0 || startLon == 0.0) {

            showToast("\u8d77\u70b9\u672a\u8bbe\u7f6e")

            return

        }

        if (endLat == 0.0 || endLon == 0.0) {

            showToast("\u7ec8\u70b9\u672a\u8bbe\u7f6e")

            return

        }

        // Any mode's cache counts here. Because startRouteCalc clears all of them before each
        // request, at most the current mode's cache is filled at this point.
        if (driverPaths.isNullOrEmpty() && ridePaths.isNullOrEmpty() && walkPaths.isNullOrEmpty() && busPaths.isNullOrEmpty()) {
            showToast("\u8bf7\u5148\u8ba1\u7b97\u8def\u7ebf")
            return
        }

        Log.d("KFSJFLESTM", "\u5f00\u59cb\u5bfc\u822a - \u7c7b\u578b: $navigationType")

        try {

            // These Poi objects carry empty ids, so startPoi and endPoi are not used for
            // navigation.
            val startPoi = Poi(startName, LatLng(startLat, startLon), "")
            val endPoi = Poi(endName, LatLng(endLat, endLon), "")

            when (navigationType) {

                1 -> {

                    navigating = true

                    Log.d("KFSJFLESTM", "\u542f\u52a8\u9a7e\u8f66\u5bfc\u822a")
                    val params = AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER, AmapPageType.NAVI)
                    AmapNaviPage.getInstance().showRouteActivity(activity!!, params, null)
                }

                2 -> {

                    navigating = true

                    Log.d("KFSJFLESTM", "\u542f\u52a8\u9a91\u884c\u5bfc\u822a\uff0c\u7c7b\u578b: $rideType")
                    val params = AmapNaviParams(startPoi, null, endPoi, AmapNaviType.RIDE, AmapPageType.NAVI)
                    AmapNaviPage.getInstance().showRouteActivity(activity!!, params, null)
                }

                3 -> {

                    navigating = true

                    Log.d("KFSJFLESTM", "\u542f\u52a8\u6b65\u884c\u5bfc\u822a")
                    val params = AmapNaviParams(startPoi, null, endPoi, AmapNaviType.WALK, AmapPageType.NAVI)
                    AmapNaviPage.getInstance().showRouteActivity(activity!!, params, null)

                }

                4 -> {
                    // The selected BusPath travels under the "myRouteDetail" key. If selectedIndex
                    // is past the end of the list, nothing is opened.
                    busPaths?.getOrNull(selectedIndex)?.let { busPath ->

                        val intent = Intent(requireContext(), RouteDetailActivity::class.java)
                        intent.putExtra("myRouteDetail", busPath)
                        startActivity(intent)

                    }

                }

                else -> showToast("\u8bf7\u9009\u62e9\u5bfc\u822a\u7c7b\u578b")
            }

        } catch (e: Exception) {

            showToast("\u542f\u52a8\u5bfc\u822a\u5931\u8d25: ${e.message}")

        }

    }

    /**
     * This is the overload that acts. A null result shows a failure toast and nothing is drawn.
     */
    override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
        if (result != null) {
            handleRouteResult(result)
        } else {
            showToast("\u8def\u7ebf\u8ba1\u7b97\u5931\u8d25")
        }
    }

    /**
     * Takes the paths from aMapNavi.naviPaths, not from the result object. Bus never arrives here,
     * so there is no branch for type 4.
     */
    private fun handleRouteResult(result: AMapCalcRouteResult) {
        Log.d("KFSJFLESTM", "\u8def\u7ebf\u8ba1\u7b97\u6210\u529f\uff0c\u5bfc\u822a\u7c7b\u578b: $navigationType")

        val naviPaths = aMapNavi?.naviPaths

        if (naviPaths.isNullOrEmpty()) {
            showToast("\u672a\u627e\u5230\u5408\u9002\u7684\u8def\u7ebf")
            (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).visibility = View.GONE
            return
        }

        // The order follows the map's values. With five drive paths, the first three are cached
        // and get cards; the others are dropped.
        val allPaths = naviPaths.values.toList()

        when (navigationType) {

            1 -> {
                driverPaths = allPaths.take(3)
                selectedIndex = 0
                drawPaths(driverPaths!!)
                fillPathList(driverPaths!!)
            }

            2 -> {
                ridePaths = allPaths.take(1)
                val path = ridePaths!![0]
                drawNaviPath(path)
                showPathSteps(path)
                showRouteLayout()
            }

            3 -> {
                walkPaths = allPaths.take(1)
                val path = walkPaths!![0]
                drawWalkPath(path)
                showWalkPathSteps(path)
                showWalkRouteLayout()
            }

        }

    }

    /**
     * Codes 1 to 6 each have their own toast, and any other code is shown in a general message.
     * The route panel is hidden in every case.
     */
    override fun onCalculateRouteFailure(errorCode: Int) {
        when (errorCode) {
            1 -> showToast("\u8d77\u7ec8\u70b9\u76f8\u540c")
            2 -> showToast("\u8d77\u7ec8\u70b9\u8ddd\u79bb\u8fc7\u8fd1")
            3 -> showToast("\u8d77\u7ec8\u70b9\u8ddd\u79bb\u8fc7\u8fdc")
            4 -> showToast("\u8d77\u7ec8\u70b9\u4e0d\u5728\u652f\u6301\u533a\u57df\u5185")
            5 -> showToast("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38")
            6 -> showToast("\u8bf7\u6c42\u8fc7\u4e8e\u9891\u7e41")
            else -> showToast("\u8def\u7ebf\u8ba1\u7b97\u5931\u8d25\uff0c\u9519\u8bef\u7801: $errorCode")
        }
        (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).visibility = View.GONE
    }

    /**
     * The cards set selectedIndex in every mode but only redraw when driverPaths is filled. In bus
     * mode a card tap changes which path startNavigation opens without changing the map.
     */
    private fun bindRouteItemClicks() {

        val firstRouteView = (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.nirpe_mnse_zlefp)
        val secondRouteView = (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.czvwmmz_mktfrv)
        val thirdRouteView = (findCachedView(R.id.zibdqj_fcoe_aajeqk) as LinearLayout).findViewById<View>(R.id.cclfuc_ppny_kxgbrnl)

        // each route card highlights its route on the map
        firstRouteView?.setOnClickListener {
            requireActivity().performAction {
                selectedIndex = 0
                driverPaths?.let { drawPaths(it) }
            }
        }

        secondRouteView?.setOnClickListener {
            requireActivity().performAction {
                selectedIndex = 1
                driverPaths?.let { drawPaths(it) }
            }
        }

        thirdRouteView?.setOnClickListener {
            requireActivity().performAction {
                selectedIndex = 2
                driverPaths?.let { drawPaths(it) }
            }
        }

    }

    /**
     * Sets up the vertical result list and its adapter, then attaches listeners to the search box,
     * mode buttons, navigate, swap and saved-address controls.
     */
    private fun initSearchPanel() {
        val recyclerView = findCachedView(R.id.hkbzhmb_boobpu) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        poiAdapter = PoiAdapter()
        (findCachedView(R.id.hkbzhmb_boobpu) as RecyclerView).adapter = poiAdapter

        (findCachedView(R.id.xdwubpa_xyow) as ImageView).setOnClickListener { requireActivity().finish() }

        poiAdapter?.setOnPoiClickListener { poiItem ->
            // the picked place becomes the point that is being edited
            requireActivity().performAction(PoiSelectAction(this, poiItem)::invoke)
        }

        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).addTextChangedListener(object : TextWatcher {
            // Every change runs here, including the setText calls in onStartClick, onEndClick and
            // the searchText prefill below. Non-empty text queries tips and empty text falls back
            // to the history.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    searchInput(s.toString())
                } else {
                    showHistoryList()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Getting focus with an empty box reloads the history, since no text change would
                // do it.
                val text: CharSequence? = (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).text
                if (text.isNullOrEmpty()) {
                    showHistoryList()
                }
            }
        }

        // A non-empty "searchText" argument fills the box, which fires the TextWatcher and starts
        // a tip search at once.
        val searchText = arguments?.getString("searchText") ?: ""
        if (searchText.isNotEmpty()) {
            (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setText(searchText)
            (findCachedView(R.id.opfi_nqnwji_khuynmg) as EditText).setSelection(searchText.length)
        }

        (findCachedView(R.id.vizvhe_yuieg_nxmab) as ImageView).setOnClickListener { onBackPressedInternal() }
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener { requireActivity().finish() }

        (findCachedView(R.id.kqvc_lckwc_xbuq) as RadioGroup).setOnCheckedChangeListener { _, checkedId ->
            requireActivity().performAction {
                // Maps the checked button to a mode, and an unknown id keeps the current one.
                // Every change then clears all caches and recalculates, which shows a toast if a
                // point is unset.
                navigationType = when (checkedId) {
                    R.id.ldgj_obyy -> 1
                    R.id.nnvl_amwzq -> 2
                    R.id.hnmxq_evudvp -> 3
                    R.id.icon_bus -> 4
                    else -> navigationType
                }
                resetPaths()
                startRouteCalc()
            }
        }

        (findCachedView(R.id.grwxll_qkawngc) as TextView).setOnClickListener {
            // startNavigation runs through performNaviAction.
            requireActivity().performNaviAction { startNavigation() }
        }

        bindRouteItemClicks()
        bindStartEndClicks()

        // The swap runs through ClickUtil's single-click listener and then performAction.
        ClickUtil.setOnSingleClickListener(
            findCachedView(R.id.orqzr_jlhy_vvtl) as ImageView,
            object : ClickUtil.OnSingleClickListener {
                override fun onSingleClick() {
                    requireActivity().performAction { swapStartEnd() }
                }
            })

        ClickUtil.setOnSingleClickListener(
            findCachedView(R.id.ry_adress) as RelativeLayout,
            object : ClickUtil.OnSingleClickListener {
                override fun onSingleClick() {
                    // route to the saved home or company address
                    requireActivity().performAction(PoiRestoreAction(this@RoutePlanFragment)::invoke)
                }
            })
    }

    // The points and steps that PoiSelectAction and PoiRestoreAction work with
    fun getStartAddressValue() = pickTarget
    /**
     * getRouteType returns addressType, and setNavigating writes navigationType; neither touches
     * the navigating flag.
     */
    fun getRouteType() = addressType
    /**
     * The setters only write fields, without redrawing or recalculating. Callers follow them with
     * refreshMarkers, resetMarkers, resetNaviState or refreshRoute to update the screen.
     */
    fun getStartLat() = startLat
    fun setStartLat(lat: Double) { startLat = lat }
    fun getStartLon() = startLon
    fun setStartLon(lon: Double) { startLon = lon }
    fun getStartPoiName() = startName
    fun setStartPoiName(name: String) { startName = name }
    fun setStartPoiId(id: String) { startPoi = id }
    fun setStartCity(value: String) { startCity = value }
    fun getEndLat() = endLat
    fun setEndLat(lat: Double) { endLat = lat }
    fun getEndLon() = endLon
    fun setEndLon(lon: Double) { endLon = lon }
    fun getEndAddress() = endName
    fun setEndPoiName(name: String) { endName = name }
    fun setEndPoiId(id: String) { endPoi = id }
    fun setEndCity(value: String) { endCity = value }
    fun setNavigating(type: Int) { navigationType = type }
    /**
     * Closes the search panel and clears every route cache without starting a calculation.
     */
    fun refreshRoute() { hideSearchAndShowMain(); resetPaths() }
    /**
     * Draws the markers, then calculates a route, which shows a toast and stops if a point is
     * unset.
     */
    fun refreshMarkers() { drawStartEndMarkers(); startRouteCalc() }
    /**
     * Unlike refreshMarkers, this always draws the end marker and does not recalculate.
     */
    fun resetMarkers() = drawFallbackMarkers()
    /**
     * Starts a calculation straight away for the current mode.
     */
    fun resetNaviState() = startRouteCalc()

    /**
     * Sorts the stored history with the same same-city-first rule as the tips, using a stable
     * sort. It shows the list panel even when the history is empty.
     */
    private fun showHistoryList() {
        val list = AddressStore.getHistory().sortedBy {
            if (it.snippet.contains(city)) 0 else 1
        }
        poiAdapter?.setList(list)
        (findCachedView(R.id.qhozpli_lrgryer) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * From here to onServiceAreaUpdate the navigation callbacks have empty bodies. Only
     * onCalculateRouteSuccess(AMapCalcRouteResult) and onCalculateRouteFailure(Int) above act on
     * events.
     */
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {

    }

    override fun onLocationChange(location: AMapNaviLocation?) {

    }

    override fun onStartNavi(type: Int) {

    }

    override fun onTrafficStatusUpdate() {

    }

    override fun onGetNavigationText(type: Int, text: String?) {

    }

    override fun onGetNavigationText(text: String?) {

    }

    override fun onArriveDestination() {

    }

    override fun onArrivedWayPoint(wayID: Int) {

    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {

    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfoArray: Array<out AMapNaviTrafficFacilityInfo>?) {

    }

    override fun showCross(aMapNaviCross: AMapNaviCross?) {

    }

    override fun hideCross() {

    }

    override fun showModeCross(aMapModelCross: AMapModelCross?) {

    }

    override fun hideModeCross() {

    }

    override fun showLaneInfo(laneInfos: Array<out AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {

    }

    override fun showLaneInfo(laneInfo: AMapLaneInfo?) {

    }

    override fun hideLaneInfo() {

    }

    /**
     * Route results are handled by the overload that takes an AMapCalcRouteResult, so this one
     * does nothing.
     */
    override fun onCalculateRouteSuccess(routeIds: IntArray?) {

    }

    /**
     * Failures are reported through the Int overload above, so this one does nothing.
     */
    override fun onCalculateRouteFailure(errorInfo: AMapCalcRouteResult?) {

    }

    override fun notifyParallelRoad(status: Int) {

    }

    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {

    }

    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {

    }

    override fun onPlayRing(type: Int) {

    }

    override fun onNaviRouteNotify(naviRouteNotifyData: AMapNaviRouteNotifyData?) {

    }

    override fun onGpsOpenStatus(enabled: Boolean) {

    }

    override fun onInitNaviFailure() {

    }

    override fun onInitNaviSuccess() {

    }

    override fun onEndEmulatorNavi() {

    }

    override fun onGpsSignalWeak(isGpsSignalWeak: Boolean) {

    }

    override fun onReCalculateRouteForYaw() {

    }

    override fun onReCalculateRouteForTrafficJam() {

    }

    override fun updateCameraInfo(aMapCameraInfos: Array<out AMapNaviCameraInfo>?) {

    }

    override fun updateIntervalCameraInfo(startCameraInfo: AMapNaviCameraInfo?, endCameraInfo: AMapNaviCameraInfo?, status: Int) {

    }

    override fun onServiceAreaUpdate(infos: Array<out AMapServiceAreaInfo>?) {

    }

    /**
     * Resumes the map, then restores or recalculates the route for the current mode. When
     * returning from a navigation page, navigating is reset inside performNaviAction.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()

        refreshRouteState()

        if (navigating) {
            requireActivity().performNaviAction {
                navigating = false
            }
        }

    }

    /**
     * Pauses the map and any running navigation on the shared navigation instance.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        aMapNavi?.pauseNavi()
    }

    /**
     * Lets the map save its own state into the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Releases the map and the location client, then removes this fragment as navigation listener
     * and stops navigation so no callbacks reach it after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        locationClient?.onDestroy()
        aMapNavi?.removeAMapNaviListener(this)
        aMapNavi?.stopNavi()
    }

}
