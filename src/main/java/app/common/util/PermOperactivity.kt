/*
 * onCreate checks the location permissions and either opens the home tabs at once or asks the
 * system. The system's answer comes back to onRequestPermissionsResult, which opens them as well.
 * The companion writes one value to PlateMmkvUtils.
 */
package app.common.util

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.utils.core.PermissionUtils
import com.androidx.utils.PlateMmkvUtils
import com.quasatro.akjfskg.HomeTabActivity

/** Asks for the location permissions, then opens the home tabs whatever the answer. */
class PermOperactivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = PermissionUtils.getLocationPermissions()
        if (PermissionUtils.hasPermissions(*permissions)) openHome()
        else ActivityCompat.requestPermissions(this, permissions, PermissionUtils.REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any answer with this request code opens home, granted or not; other request codes leave
        // this screen where it is.
        if (requestCode == PermissionUtils.REQUEST_CODE) openHome()
    }

    private fun openHome() {
        startActivity(Intent(this, HomeTabActivity::class.java))
        // Finishing takes this screen off the back stack, so going back from the home tabs doesn't
        // land here.
        finish()
    }

    companion object {
        fun put(key: String, value: Any?) = PlateMmkvUtils.set(key, value)
    }
}
