/*
 * AppInfo, ChannelUtils and DeviceInfo here all name core.util.common.AppInfo.
 */
package app.utils.common

typealias AppInfo = core.util.common.AppInfo
typealias ChannelUtils = core.util.common.AppInfo
typealias DeviceInfo = core.util.common.AppInfo
