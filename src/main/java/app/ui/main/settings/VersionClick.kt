package app.ui.main.settings

/**
 * 检查更新：先弹出检查更新对话框，确认后执行检查。
 */
typealias VersionClick = ShowDialogClick
