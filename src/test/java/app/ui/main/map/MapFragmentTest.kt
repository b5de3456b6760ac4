/*
 * Drives the map tab of HomeTabActivity by setting up the location environment before the activity
 * starts: granted permissions, the GPS provider switch and a last known fix. openMapTab applies
 * these three, builds the activity, idles the looper and returns the activity together with
 * fragmentOne. Each test then clicks rows and reads the started intents, the permission dialog and
 * request, or the location-settings dialog and toasts.
 */
package app.ui.main.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.core.TopPermissionDialog
import app.dialog.main.LocationSettingsDialog
import app.feature.map.search.history.PoiHistoryStore
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.quasatro.akjfskg.HomeTabActivity
import com.quasatro.akjfskg.madpopesfg.RouteNavigationActivity
import com.zalnevan.mappilot.ysqjdh.R
import android.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.AppTestRunner

/** J4: the map tab. */
@RunWith(AppTestRunner::class)
class MapFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken from the same application the activity runs in, so the provider state and fix set on
     * its shadow are the ones the app sees.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The three permissions the map screen is expected to request, in the order the permission
     * test compares them.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    )
    /**
     * Fixed GPS fix used as the route's start; the route test checks these coordinates arrive in
     * the intent to within 1e-6.
     */
    private val tiananmen = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.905530; longitude = 116.397728 }

    /**
     * Permissions, provider state and last known location are all set before buildActivity, so
     * they are in place when the activity and fragment start. Passing granted = false leaves the
     * permissions ungranted so the request flow can be tested.
     */
    private fun openMapTab(gpsOn: Boolean, fix: Location?, granted: Boolean = true): Pair<AppCompatActivity, MapFragment> {
        if (granted) shadowOf(app).grantPermissions(*permissions)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        // A null fix clears the last known location, which the GPS-off test relies on.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val activity = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        idle()
        return activity to activity.fragmentOne!!
    }

    @Test
    fun fixShowsMarkerAndSavedHomeAndOpensRoutePlanning() {
        // Stores a home POI under the is_gohome_adress key before the tab opens, so the tab shows
        // the POI's title as the saved home.
        PoiHistoryStore.putPoi(PoiItem("B000A83C36", LatLonPoint(39.902842, 116.427048), "北京站", "东城区"), "is_gohome_adress")
        val (activity, fragment) = openMapTab(true, tiananmen)
        val view = fragment.requireView()

        assertEquals("北京站", view.findViewById<TextView>(R.id.tv_home_adree).text.toString())
        // Once a home is stored, tv_home_tjdz is expected to be hidden while tv_gs_tjdz stays
        // visible.
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.tv_home_tjdz).visibility)
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.tv_gs_tjdz).visibility)

        view.findViewById<TextView>(R.id.tv_qx).performClick()
        // nextStartedActivity pops the oldest started intent, so each read returns the intent from
        // the click just before it.
        var intent = shadowOf(activity).nextStartedActivity
        assertEquals(RouteNavigationActivity::class.java.name, intent.component!!.className)
        assertEquals(39.905530, intent.getDoubleExtra("startLat", 0.0), 1e-6)
        assertEquals(116.397728, intent.getDoubleExtra("startLon", 0.0), 1e-6)
        assertEquals("北京市东城区东长安街", intent.getStringExtra("startName"))
        assertEquals("天安门广场", intent.getStringExtra("mStarPoi"))
        assertEquals("北京市", intent.getStringExtra("city"))
        // tv_qx is expected to send navigationType 2 with adressType -1, while the home row sends
        // 4 and 1.
        assertEquals(2, intent.getIntExtra("navigationType", 0))
        assertEquals(-1, intent.getIntExtra("adressType", 0))

        view.findViewById<View>(R.id.fy_go_home).performClick()
        intent = shadowOf(activity).nextStartedActivity
        assertEquals(4, intent.getIntExtra("navigationType", 0))
        assertEquals(1, intent.getIntExtra("adressType", 0))
    }

    @Test
    fun firstTapAsksForPermissionThenLocatesAndSecondTapOpensRoutePlanning() {
        val (activity, fragment) = openMapTab(true, tiananmen, granted = false)
        val drive = fragment.requireView().findViewById<TextView>(R.id.tv_jc)
        drive.performClick()
        val topDialog = ShadowDialog.getLatestDialog() as TopPermissionDialog
        // lastRequestedPermission holds the request code the activity used; that code is passed
        // back unchanged below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())

        shadowOf(app).grantPermissions(*permissions)
        // IntArray(3) is three zeros, and 0 is PackageManager.PERMISSION_GRANTED, so the result
        // reports all three permissions granted. The shadow grant above matches this for later
        // permission checks.
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(3))
        idle()
        assertFalse(topDialog.isShowing)
        // The first recorded intent is the system permission request. The second read being null
        // shows that granting did not also start a route screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Advances the main looper clock by one second so tasks delayed after the grant run before
        // the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drive.performClick()
        // After permission is granted, the drive row tv_jc is expected to send navigationType 1.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("navigationType", 0))
    }

    @Test
    fun noFixWithGpsOffAsksForLocationSettings() {
        val (activity, fragment) = openMapTab(false, null)
        // With GPS off and no fix, the tap starts nothing; instead it shows a toast and a
        // LocationSettingsDialog.
        fragment.requireView().findViewById<TextView>(R.id.tv_jc).performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("请打开系统定位开关", ShadowToast.getTextOfLatestToast())
        // single() fails unless the dialog is the fragment's only child fragment.
        val dialog = fragment.childFragmentManager.fragments.single() as LocationSettingsDialog

        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling lets the negative button's handler post the manual-city toast that is checked
        // next.
        idle()
        assertEquals("请手动选择城市", ShadowToast.getTextOfLatestToast())
    }
}
