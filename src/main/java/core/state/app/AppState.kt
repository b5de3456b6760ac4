package core.state.app

/** Whether the app is in use; cleared when the app closes itself. */
object AppState {
    private var foreground = true

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }
}
