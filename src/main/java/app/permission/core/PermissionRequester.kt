/*
 * request stores the permissions and returns this, so that subscribe can be chained after it.
 * subscribe registers a one-off launcher, launches it, and reports whether every permission was
 * granted.
 */
package app.permission.core

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions and hands the outcome to the subscriber. */
class PermissionRequester(private val activity: FragmentActivity) {

    class Result(val allGranted: Boolean)

    private var permissions: Array<out String> = emptyArray()

    fun request(vararg permissions: String): PermissionRequester {
        this.permissions = permissions
        return this
    }

    fun subscribe(onResult: (Result) -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // A new key built from nanoTime keeps each registration separate, and the launcher
        // unregisters itself once the answer arrives.
        launcher = activity.activityResultRegistry.register(
            "permission_" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { granted ->
            launcher?.unregister()
            // An empty answer map counts as all granted, because all over no values is true.
            onResult(Result(granted.values.all { it }))
        }
        launcher.launch(arrayOf(*permissions))
    }
}
