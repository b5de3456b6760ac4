/*
 * StatusBarUtils names the same StatusBarHelper that StatusBarUtil names in this package.
 */
package core.util.common

typealias StatusBarUtils = app.util.common.StatusBarHelper
