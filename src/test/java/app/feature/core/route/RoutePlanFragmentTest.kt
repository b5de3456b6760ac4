/*
 * Tests the route planning screen under Robolectric. Each test opens RouteNavigationActivity from
 * the same fixed start and drives it by typing a query and clicking the first suggestion. The
 * tests check the chosen end, the saved history and addresses, the route cards, the toasts, and
 * the intents started for navigation and bus detail.
 */
package app.feature.core.route

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.feature.map.search.history.PoiHistoryStore
import com.amap.api.navi.AmapRouteActivity
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.quasatro.akjfskg.madpopesfg.RouteDetailActivity
import com.quasatro.akjfskg.madpopesfg.RouteNavigationActivity
import com.zalnevan.mappilot.ysqjdh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner

/**
 * The qualifiers fix a 360 by 640 dp screen, which gives the window-bounds check a known height.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RoutePlanFragmentTest {

    /**
     * Runs every task queued on the main looper, so posted searches and route plans finish before
     * the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Opened as the map tab opens it: from a located start (Tian'anmen Square)
    private fun open(navigationType: Int = 1, adressType: Int = -1): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RouteNavigationActivity::class.java)
            .putExtra("startLat", 39.905530).putExtra("startLon", 116.397728).putExtra("startName", "天安门广场")
            .putExtra("city", "北京市").putExtra("navigationType", navigationType).putExtra("adressType", adressType)
        // setup drives the activity through create, start and resume, and the looper is drained
        // afterwards.
        return Robolectric.buildActivity(RouteNavigationActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun typeAndPickFirst(a: Activity, text: String): List<String> {
        a.findViewById<EditText>(R.id.opfi_nqnwji_khuynmg).setText(text)
        idle()
        val list = a.findViewById<RecyclerView>(R.id.hkbzhmb_boobpu)
        // The list is measured and laid out by hand at 1080 by 1920 px so that its rows exist as
        // children that can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map {
            (list.getChildAt(it).findViewById<TextView>(R.id.tv_poi_title)).text.toString()
        }
        // Fails with a null error when no suggestion came back; clicking row 0 picks the first
        // result.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        return shown
    }

    /**
     * Finds a text view inside one of the route cards, such as the label or the distance of the
     * first card.
     */
    private fun card(a: Activity, id: Int, field: Int) = a.findViewById<View>(id).findViewById<TextView>(field)

    @Test
    fun typedPlaceBecomesEndIsSavedAndDriveCardsShow() {
        val a = open()
        assertEquals(listOf("故宫博物院"), typeAndPickFirst(a, "故宫"))

        assertEquals("故宫博物院", a.findViewById<TextView>(R.id.jybm_hwsb).text.toString())
        // The history holds exactly this one pick, so picking a suggestion also saves it.
        assertEquals(listOf("故宫博物院"), PoiHistoryStore.loadList().map { it.title })
        assertEquals(View.GONE, a.findViewById<View>(R.id.sixi_ibln_tnjjw).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.zibdqj_fcoe_aajeqk).visibility)
        // Driving shows all three route cards.
        for (id in listOf(R.id.nirpe_mnse_zlefp, R.id.czvwmmz_mktfrv, R.id.cclfuc_ppny_kxgbrnl)) {
            assertEquals(View.VISIBLE, a.findViewById<View>(id).visibility)
        }
        assertEquals("推荐", card(a, R.id.nirpe_mnse_zlefp, R.id.zibdqj_czvwmmz_vgdagu).text.toString())
        assertTrue(card(a, R.id.nirpe_mnse_zlefp, R.id.vhme_jodfcgl_cwqjqip).text.endsWith("公里"))
        // The start-navigation button lies wholly inside the window.
        val button = a.findViewById<View>(R.id.grwxll_qkawngc)
        // getLocationInWindow fills in x and y, and index 1 is the top edge.
        val top = IntArray(2).apply(button::getLocationInWindow)[1]
        assertTrue(top > 0 && top + button.height <= a.window.decorView.height)

        // J14: the navigation page opens with the chosen points
        a.findViewById<View>(R.id.grwxll_qkawngc).performClick()
        // nextStartedActivity removes the intent it returns, so the call made after the new start
        // sees only the second launch.
        val navi = shadowOf(a).nextStartedActivity
        assertEquals(AmapRouteActivity::class.java.name, navi.component!!.className)
        assertEquals("天安门广场", navi.getStringExtra("amap_navi_start"))
        assertEquals("故宫博物院", navi.getStringExtra("amap_navi_end"))

        // A new start plans the route again at once.
        a.findViewById<View>(R.id.zhyss_ecumtwy_cptcm).performClick()
        // Typing after the start field was clicked changes the start, not the end.
        typeAndPickFirst(a, "三里屯")
        assertEquals("三里屯太古里", a.findViewById<TextView>(R.id.zhyss_ecumtwy_cptcm).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.zibdqj_fcoe_aajeqk).visibility)
        a.findViewById<View>(R.id.grwxll_qkawngc).performClick()
        assertEquals("三里屯太古里", shadowOf(a).nextStartedActivity.getStringExtra("amap_navi_start"))
    }

    @Test
    fun busShowsSummaryAndOpensDetailWithSteps() {
        val a = open()
        typeAndPickFirst(a, "三里屯")
        // After switching to bus, the first card shows a fare ending in 元 and the second card is
        // hidden.
        a.findViewById<View>(R.id.icon_bus).performClick()
        idle()
        assertTrue(card(a, R.id.nirpe_mnse_zlefp, R.id.zibdqj_czvwmmz_vgdagu).text.endsWith("元"))
        assertEquals(View.GONE, a.findViewById<View>(R.id.czvwmmz_mktfrv).visibility)

        a.findViewById<View>(R.id.grwxll_qkawngc).performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(RouteDetailActivity::class.java.name, detail.component!!.className)

        // J13: the detail lists the walk-and-bus step and the final walk
        val d = Robolectric.buildActivity(RouteDetailActivity::class.java, detail).setup().get()
        val list = d.findViewById<ListView>(R.id.vcuu)
        assertEquals(2, list.adapter.count)
        val first = (list.adapter.getView(0, null, list) as TextView).text.toString()
        // Passing first as the message shows the row text when the check fails.
        assertTrue(first, first.startsWith("步行") && first.contains("路(") && first.contains("下车"))

        // A new start at the end finds no bus route, and the old one is not opened.
        a.findViewById<View>(R.id.zhyss_ecumtwy_cptcm).performClick()
        // Start and end are now the same place, so no bus route exists. The earlier detail intent
        // was already taken, so a null result below means nothing new was started.
        typeAndPickFirst(a, "三里屯")
        a.findViewById<View>(R.id.grwxll_qkawngc).performClick()
        idle()
        assertEquals("请先计算路线", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun homeAddressPickIsSavedForTheMapTab() {
        // navigationType 4 with adressType 0 opens the screen for picking the home address.
        val a = open(navigationType = 4, adressType = 0)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_top).visibility)
        typeAndPickFirst(a, "清华")
        // The pick is stored under the home key only, and the other saved-address key stays empty.
        assertEquals("清华大学", PoiHistoryStore.getPoi("is_gohome_adress")!!.title)
        assertEquals(null, PoiHistoryStore.getPoi("is_gogs_adress"))
    }

    @Test
    fun savedAddressRowRoutesToTheSavedPlace() {
        // Seeds a saved address under is_gogs_adress before the screen opens, so that adressType 3
        // can show it.
        PoiHistoryStore.putPoi(PoiItem("B000A7O1CU", LatLonPoint(39.908737, 116.459990), "国贸商城", "北京市朝阳区"), "is_gogs_adress")
        val a = open(adressType = 3)
        val row = a.findViewById<View>(R.id.ry_adress)
        assertEquals("国贸商城", a.findViewById<TextView>(R.id.tv_adree_title).text.toString())
        row.performClick()
        idle()
        assertEquals("国贸商城", a.findViewById<TextView>(R.id.jybm_hwsb).text.toString())
        // Using the saved row sets it as the end, hides the row and shows the first route card.
        assertEquals(View.GONE, row.visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.nirpe_mnse_zlefp).visibility)
    }

    @Test
    fun unsetEndGivesToasts() {
        val a = open()
        // Both actions need an end: each shows its own toast, and neither starts an activity.
        a.findViewById<View>(R.id.grwxll_qkawngc).performClick()
        idle()
        assertEquals("终点未设置", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.vizvhe_yuieg_nxmab).performClick()
        idle()
        assertEquals("请先选择终点", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.dedc_acchsup).visibility)
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }
}
