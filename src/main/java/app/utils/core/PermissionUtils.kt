/*
 * Collects app-wide helpers: a phone-number check, runtime-permission checks, a dialog-driven
 * permission request flow, keyboard show/hide, and main-thread toasts. The request flow calls
 * hasPermissions, which calls isPermissionGranted for each permission against the application
 * context from MainApplication. The requested work runs at once if access is already held.
 * Otherwise it runs only after the user grants access through system prompts, with the dialogs
 * explaining each step.
 */
package app.utils.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.app.main.MainApplication

import java.util.regex.Matcher
import java.util.regex.Pattern

import app.dialog.core.ManageFilesDialog
import app.dialog.core.PermissionDeniedDialog
import app.dialog.core.TopPermissionDialog
import app.executor.core.MainThread
import app.permission.core.PermissionRequester

object PermissionUtils {

@SuppressLint("StaticFieldLeak")
private val mainHandler1: Handler = Handler(Looper.getMainLooper())

/**
 * Accepts exactly 11 digits where the first is 1 and the second is 3–9: "13812345678" passes,
 * while "12812345678" fails on its second digit. A null input makes matcher throw, and the catch
 * turns that into false.
 */
fun isPhoneNumber(phone: String?): Boolean {
    return try {
        val regex = "^1[3-9]\\d{9}$"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(phone)
        matcher.matches()
    } catch (e: Exception) {
        false
    }
}

private val mainHandler2: Handler = Handler(Looper.getMainLooper())

private val mainHandler3: Handler = Handler(Looper.getMainLooper())

fun getLocationPermissions() = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
)

/**
 * Posting through MainThread lets background threads call this, and the application context keeps
 * no Activity alive after the toast.
 */
fun showToastSafely(str: String) {
    MainThread.post {
        Toast.makeText(MainApplication.getContextHolder(), str, Toast.LENGTH_LONG).show()
    }
}

fun View.hideKb() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}


/**
 * Focus is requested first because the input method only shows for the focused view.
 */
fun View.showKb() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}


/**
 * Returns false at the first permission that is not granted, and an empty argument list yields
 * true.
 */
fun hasPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (!permission.isPermissionGranted()) {
            return false
        }
    }
    return true
}

/**
 * Below API 23, permissions are granted at install time, so every permission counts as held there.
 */
fun String.isPermissionGranted(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        ContextCompat.checkSelfPermission(
            MainApplication.getContextHolder(),
            this
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

/**
 * The extension below compiles to a static method with the same name and parameter types, so this
 * one needs a distinct JVM name to avoid a clash.
 */
@JvmName("requestFor")
fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, type: Int, block: (() -> Unit)?) =
    activity.requestPermissions(permissions, type, block)

@SuppressLint("CheckResult")
fun FragmentActivity.requestPermissions(
    permissions: Array<String>,
    type: Int,
    block: (() -> Unit)?
) {
    // Type 1 asks for all-files access on Android 11 and above.
    if (type == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // All-files access is already held, so the block runs with no dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            block?.invoke()
            return
        }
        val manageFilesDialog = ManageFilesDialog(this, type)
        manageFilesDialog.setListener(object : ManageFilesDialog.Listener {
            override fun onConfirm() {
                val intent = Intent().apply {
                    action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                }
                // The settings result comes back to this activity under REQUEST_CODE, and the
                // block is not invoked on this path.
                startActivityForResult(intent, REQUEST_CODE)
            }
        })
        manageFilesDialog.show()
    } else {
        if (hasPermissions(*permissions)) {
            block?.invoke()
            return
        }
        // Stays on screen while the system prompt is pending. It is dismissed on a full grant or
        // when the user answers the denial dialog.
        val topPermissionDialog = TopPermissionDialog(this, type)
        topPermissionDialog.show()
        PermissionRequester(this).request(*permissions)
            .subscribe { result ->
                if (result.allGranted) {
                    topPermissionDialog.dismiss()
                    block?.invoke()
                } else {
                    val permissionDeniedDialog = PermissionDeniedDialog(this, type)
                    permissionDeniedDialog.show()
                    permissionDeniedDialog.setListener(object :
                        PermissionDeniedDialog.Listener {
                        override fun cancel() {
                            topPermissionDialog.dismiss()
                        }

                        override fun onConfirm() {
                            topPermissionDialog.dismiss()
                            // The package URI points the settings screen at this app, so the user
                            // can grant the permissions by hand.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                            startActivity(intent)
                        }
                    })
                }
            }
    }
}

/**
 * The cast holds because the click listener always receives the view it was set on.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.block(block: (T) -> Unit) {
    setOnClickListener {
        block.invoke(it as T)
    }
}


fun isLoginRequired(status: Int, msg: String): Boolean {
    // True only for status 501 together with that exact message text.
    return status == 501 && msg.isNotEmpty() && msg == "请先登录"
}

fun invokeIfPresent(activity: Activity, block: (() -> Unit)?) {
    block?.invoke()
}

fun onExit(activity: Activity, block: (() -> Unit)?) {
    block?.invoke()
}

fun setStatusBarPadding(activity: Activity, viewGroup: ViewGroup, extra: Int = 0) {
    // Does nothing with the view group.
}

/**
 * Request code used when opening the all-files access settings screen.
 */
val REQUEST_CODE = 1111
}
