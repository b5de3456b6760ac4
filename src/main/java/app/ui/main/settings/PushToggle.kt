/*
 * Stores the checked value captured at construction under the "isPush" settings preference when
 * invoked.
 */
package app.ui.main.settings

import app.util.prefs.SettingsPrefs

/**
 * 推送信息开关/关闭
 */
class PushToggle(private val isChecked: Boolean) : () -> Unit {
    override fun invoke() {
        SettingsPrefs.instance.putBoolean("isPush", isChecked)
    }
}
