/*
 * Forwards the theme lookup to app.utils.core.getThemeId under this name.
 */
package core.theme.common

object AppTheme {
    fun getThemeId() = app.utils.core.getThemeId()
}
