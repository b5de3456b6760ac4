package app.navigation.ui.route

// The route fragment that PoiSelectAction and PoiRestoreAction act on.
typealias RouteFragment = app.feature.core.route.RoutePlanFragment
