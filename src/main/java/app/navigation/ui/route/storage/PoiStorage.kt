package app.navigation.ui.route.storage

import app.feature.map.search.history.PoiHistoryStore
import com.amap.api.services.core.PoiItem

// The pick history and the saved addresses, kept by PoiHistoryStore.
object PoiStorage {
    fun load(key: String) = PoiHistoryStore.getPoi(key)

    fun saveLocation(poi: PoiItem) = PoiHistoryStore.addToHistory(poi)

    fun saveByKey(poi: PoiItem, key: String) = PoiHistoryStore.putPoi(poi, key)
}
