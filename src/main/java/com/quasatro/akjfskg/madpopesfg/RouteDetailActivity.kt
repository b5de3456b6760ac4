/*
 * Lists the steps of a bus route. loadData reads a BusPath parcelable from the intent extra
 * myRouteDetail and passes its steps to a RouteStepAdapter on the list view. The title, back
 * button and top inset are also set up in loadData, so initViews is left empty.
 */
package com.quasatro.akjfskg.madpopesfg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.services.route.BusPath
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.bdkajskgs.BaseActivity
import core.route.common.ui.RouteStepAdapter
import core.util.common.StatusBarUtil

class RouteDetailActivity : BaseActivity() {

    var stepAdapter: RouteStepAdapter? = null

    override fun getLayoutId(): Int {
        return com.zalnevan.mappilot.ysqjdh.R.layout.activity_route_detail
    }

    override fun initViews() {

    }

    override fun loadData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("路线详情")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        StatusBarUtil.applyTopInset(this, findViewById<RelativeLayout>(R.id.rl_top))

        val busPath = intent.getParcelableExtra<BusPath>("myRouteDetail")
        // Without the extra, the adapter stays null and the list stays empty.
        if(busPath != null){
            stepAdapter = RouteStepAdapter(this@RouteDetailActivity,busPath.steps)
            findViewById<ListView>(R.id.vcuu).setAdapter(stepAdapter)
        }
    }


    private fun onBackClick(view: View) {
        finish()
    }

}
