/*
 * Another name for core.util.common.AppInfo; calls go straight to it.
 */
package app.common.util

typealias ChannelUtils = core.util.common.AppInfo
