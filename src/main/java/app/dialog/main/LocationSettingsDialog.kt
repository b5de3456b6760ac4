/*
 * Builds a plain AlertDialog inside a DialogFragment, and its two buttons call the listener's two
 * methods.
 */
package app.dialog.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Offers the system location settings, or choosing the city by hand. */
class LocationSettingsDialog : DialogFragment() {

    interface Listener {
        fun onGoSettings()
        fun onManualSelect()
    }

    /**
     * The listener is held only in this instance, so a fragment that the system recreates has none
     * until setListener is called again; until then, taps only close the dialog.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("定位服务未开启")
            .setMessage("请打开系统定位开关，或手动选择城市")
            .setPositiveButton("去设置") { _, _ -> listener?.onGoSettings() }
            .setNegativeButton("手动选择") { _, _ -> listener?.onManualSelect() }
            .create()
}
