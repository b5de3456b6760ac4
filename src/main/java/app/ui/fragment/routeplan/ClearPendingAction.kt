package app.ui.fragment.routeplan

/**
 * Wraps clearPending as a no-argument callback bound to this fragment.
 */
internal class ClearPendingAction(
    private val fragment: RoutePlanFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.clearPending()
    }
}
