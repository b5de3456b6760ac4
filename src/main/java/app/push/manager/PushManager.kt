/*
 * The switch is written to SettingsStore.instance; nothing here reads it back.
 */
package app.push.manager

import app.util.common.SettingsStore

/**
 * 消息推送开关，保存在 isPush。
 */
object PushManager {
    fun setPushEnabled(enabled: Boolean) = SettingsStore.instance.put("isPush", enabled)
}
