/*
 * Another name here for app.ui.page.mine.SettingsFragment.
 */
package app.ui.main.settings

typealias SettingsFragment = app.ui.page.mine.SettingsFragment
