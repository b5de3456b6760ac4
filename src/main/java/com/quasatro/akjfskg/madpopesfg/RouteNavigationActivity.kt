/*
 * Hosts RouteFragment in the fl_main container and forwards the route request to it. loadData
 * reads these values from the launching intent, filling in defaults where they are missing: start
 * and end coordinates and names, the starting POI, the city, the navigation type, the address type
 * and the search text. It copies them into the fragment's arguments under the same keys.
 */
package com.quasatro.akjfskg.madpopesfg

import android.os.Bundle
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.bdkajskgs.BaseActivity
import ub124rku30fcu30fcu30b7.kkube44ube44ube44u30fcrru30b7u30b7.ube44ub124u30fckube44u30b7u30b7ub124ru30fc.u30b7kub124ub124u30fcube44u30fckube44r.RouteFragment
import core.util.common.PreferenceUtils

class RouteNavigationActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_route_navigation
    }

    override fun initViews() {

    }

    override fun loadData(savedInstanceState: Bundle?) {
        PreferenceUtils.put("is_map_native", true)

        // Missing coordinates default to 0.0, so a request without them reaches the fragment as
        // latitude and longitude zero.
        val startLat = intent.getDoubleExtra("startLat", 0.0)
        val startLon = intent.getDoubleExtra("startLon", 0.0)
        val startName = intent.getStringExtra("startName") ?: "我的位置"
        val endLat = intent.getDoubleExtra("endLat", 0.0)
        val endLon = intent.getDoubleExtra("endLon", 0.0)
        val endName = intent.getStringExtra("endName") ?: ""

        val startPoi = intent.getStringExtra("mStarPoi") ?: ""
        // A missing city falls back to 北京; below, navigationType defaults to 1 and adressType to
        // -1.
        val city = intent.getStringExtra("city") ?: "北京"
        val navigationType = intent.getIntExtra("navigationType", 1)
        val adressType = intent.getIntExtra("adressType", -1)
        val searchText = intent.getStringExtra("searchText") ?: ""

        val fragment = RouteFragment()
        val bundle = Bundle().apply {
            putDouble("startLat", startLat)
            putDouble("startLon", startLon)
            putString("startName", startName)
            putDouble("endLat", endLat)
            putDouble("endLon", endLon)
            putString("endName", endName)
            putString("mStarPoi", startPoi)
            putString("city", city)
            putInt("navigationType", navigationType)
            putInt("adressType", adressType)
            putString("searchText", searchText)
        }
        fragment.setArguments(bundle)

        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in fl_main, and commit schedules the change instead
        // of running it immediately.
        transaction.replace(R.id.fl_main, fragment)
        transaction.commit()
    }
}
