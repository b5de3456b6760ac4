package app.feature.core.route.adapter

typealias PoiAdapter = app.feature.map.search.adapter.Emitter
