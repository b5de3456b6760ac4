package app.feature.core.route.store

import app.feature.map.search.history.PoiHistoryStore

// The saved addresses and the pick history, kept by PoiHistoryStore.
object AddressStore {
    fun getPoi(key: String) = PoiHistoryStore.getPoi(key)

    fun getHistory() = PoiHistoryStore.toPoiItems()
}
