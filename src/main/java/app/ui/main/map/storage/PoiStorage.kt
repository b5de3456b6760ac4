/*
 * Another name for PoiHistoryStore itself, the same type and not a wrapper.
 */
package app.ui.main.map.storage

typealias PoiStorage = app.feature.map.search.history.PoiHistoryStore
