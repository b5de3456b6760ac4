/*
 * Makes app.util.system.NetworkUtils reachable under this package's name.
 */
package core.util.common

typealias NetworkUtils = app.util.system.NetworkUtils
