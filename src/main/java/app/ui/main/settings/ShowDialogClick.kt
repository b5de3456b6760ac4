package app.ui.main.settings

import app.widget.dialog.UpdateLoadingDialog

class ShowDialogClick(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        // The loading dialog is built once and reused on later clicks.
        if (fragment.getDialog() == null) {
            val updateLoadingDialog =
                UpdateLoadingDialog(fragment.requireActivity(), 0)
            fragment.setDialog(updateLoadingDialog)
        }
        val loadingDialog = fragment.getDialog()
        // Confirming the dialog runs the update check.
        loadingDialog!!.setConfirmAction {
            fragment.showUpdateCheck()
        }
        val currentDialog = fragment.getDialog()
            currentDialog!!.show()
    }
}
