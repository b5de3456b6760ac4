package navi.core.core.core.core

import com.amap.api.navi.R
import com.amap.api.navi.model.AMapNaviRouteGuideGroup
import com.amap.api.navi.model.AMapNaviRouteGuideSegment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class RouteGuideAdapterTest {
    @Test
    fun countsRowsAndPicksIcons() {
        val groups = listOf(AMapNaviRouteGuideGroup(), AMapNaviRouteGuideGroup().apply {
            segments += AMapNaviRouteGuideSegment()
            segments += AMapNaviRouteGuideSegment()
        })
        val adapter = RouteGuideAdapter(RuntimeEnvironment.getApplication(), groups)
        assertEquals(2, adapter.groupCount)
        assertEquals(0, adapter.getChildrenCount(0))
        assertEquals(2, adapter.getChildrenCount(1))
        assertEquals(R.drawable.amap_navi_action_start, adapter.getIconResource(-1))
        assertEquals(R.drawable.amap_navi_action_end, adapter.getIconResource(-2))
        assertEquals(R.drawable.amap_navi_action0, adapter.getIconResource(1))
        assertEquals(R.drawable.amap_navi_action3, adapter.getIconResource(3))
        assertEquals(R.drawable.amap_navi_action9, adapter.getIconResource(20))
    }
}
