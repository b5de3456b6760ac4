/*
 * Makes app.util.common.StatusBarHelper reachable under this package's name.
 */
package app.widget.statusbar

typealias StatusBarHelper = app.util.common.StatusBarHelper
