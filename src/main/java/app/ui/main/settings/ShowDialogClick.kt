/*
 * Lazily creates the fragment's loading dialog once, rebinds its confirm action to
 * showUpdateCheck, then shows it on each click.
 */
package app.ui.main.settings

import app.widget.dialog.UpdateLoadingDialog

class ShowDialogClick(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.getDialog() == null) {
            fragment.setDialog(UpdateLoadingDialog(fragment.requireActivity(), 0))
        }
        // Rebound on every click, since the same dialog instance is reused after the first.
        fragment.getDialog()!!.setConfirmAction {
            fragment.showUpdateCheck()
        }
        fragment.getDialog()!!.show()
    }
}
