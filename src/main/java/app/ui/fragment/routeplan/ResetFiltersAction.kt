package app.ui.fragment.routeplan

internal class ResetFiltersAction(
    private val fragment: RoutePlanFragment,
) : Function0<Unit> {
    /**
     * Delegates to resetFilters, so the reset can be passed around as a callback.
     */
    override fun invoke() {
        fragment.resetFilters()
    }
}
