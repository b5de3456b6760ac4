/*
 * Tests LocationCache.getNaviLatLng. It returns the cached navigation location when it is valid,
 * otherwise the device's last GPS fix, and null when neither exists. @Before meets the AMap
 * location client's privacy checks and grants fine location, so a fix can be read. @After empties
 * the cache, so a cached value can't carry into the next test.
 */
package navi.core.core.core.core

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviLatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class LocationCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun agreeToLocationPrivacy() {
        // The AMapLocationClient constructor throws IllegalStateException unless both calls have
        // passed true.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun clearCache() = LocationCache.setLastLocation(null)

    private fun cache(latitude: Double, longitude: Double) =
        LocationCache.setLastLocation(AMapNaviLocation().apply { coord = NaviLatLng(latitude, longitude) })

    private fun deviceFix(latitude: Double, longitude: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The client reads only the GPS provider's last known location, so the fix is set there.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    @Test
    fun validCachedNaviLocationIsUsed() {
        // Both sources exist: the cached 39.9, 116.4 wins over the device's 31.2, 121.5.
        cache(39.9, 116.4)
        deviceFix(31.2, 121.5)
        val position = LocationCache.getNaviLatLng(context)!!
        // A delta of 0.0 requires exact equality.
        assertEquals(39.9, position.latitude, 0.0)
        assertEquals(116.4, position.longitude, 0.0)
    }

    @Test
    fun unsetCacheFallsBackToAFreshFix() {
        // A cache with latitude 0.5 counts as unset, so the device fix 31.2, 121.5 is returned
        // instead.
        cache(0.5, 116.4)
        deviceFix(31.2, 121.5)
        val position = LocationCache.getNaviLatLng(context)!!
        assertEquals(31.2, position.latitude, 0.0)
        assertEquals(121.5, position.longitude, 0.0)
    }

    @Test
    fun noCacheAndNoFixGivesNull() {
        assertNull(LocationCache.getNaviLatLng(context))
    }
}
