/*
 * StatusBarUtil names app.util.common.StatusBarHelper in this package.
 */
package core.util.common

typealias StatusBarUtil = app.util.common.StatusBarHelper
