/*
 * Makes StatusBarHelper reachable in this package as StatusBarUtils.
 */
package common.util.tools

typealias StatusBarUtils = app.util.common.StatusBarHelper
