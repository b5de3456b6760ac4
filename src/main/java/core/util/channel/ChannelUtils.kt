/*
 * Lets this package call core AppInfo as ChannelUtils.
 */
package core.util.channel

typealias ChannelUtils = core.util.common.AppInfo
