/*
 * AppInfo and ChannelUtils here both name core.util.common.AppInfo.
 */
package app.util.system

typealias AppInfo = core.util.common.AppInfo
typealias ChannelUtils = core.util.common.AppInfo
