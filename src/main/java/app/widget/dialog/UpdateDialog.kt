/*
 * Makes core.widget.dialog.UpdateDialog usable under this package's name.
 */
package app.widget.dialog

typealias UpdateDialog = core.widget.dialog.UpdateDialog
