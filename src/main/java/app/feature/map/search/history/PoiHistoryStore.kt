/*
 * Saves POI search picks in KeyValueStore as Gson JSON of SimplePoi. The history is one list under
 * a fixed key, capped at 10 entries, and single POIs go under keys the caller chooses.
 * addToHistory loads the list, skips a POI whose title and coordinates already match, trims,
 * appends, and writes it back. toPoiItems and getPoi turn stored entries back into PoiItem.
 */
package app.feature.map.search.history

import app.common.storage.KeyValueStore
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * POI 搜索历史的存取，PoiItem 以 SimplePoi 的形式序列化保存
 */
object PoiHistoryStore {
    data class SimplePoi(
        val title: String,
        val snippet: String,
        val latitude: Double,
        val longitude: Double,
        val poiId: String
    )

    // 按 key 保存单个 poi
    fun savePoi(poi: SimplePoi, key: String) {
        val json = Gson().toJson(poi)
        KeyValueStore.putString(key, json)
    }

    private const val KEY = "map_search_address"

    /**
     * Returns an empty list when nothing is stored or the value is empty, which is how saveList
     * stores an empty list.
     */
    fun loadList(): ArrayList<SimplePoi> {
        val json = KeyValueStore.getString(KEY)
        return if (json.isNullOrEmpty()) {
            arrayListOf()
        } else {
            val type = object : TypeToken<List<SimplePoi>>() {}.type
            Gson().fromJson(json, type)
        }
    }

    fun saveList(list: List<SimplePoi>) {
        // An empty list is written as an empty string, not "[]".
        val json = if (list.isEmpty()) "" else Gson().toJson(list)
        KeyValueStore.putString(KEY, json)
    }

    fun addToHistory(poi: PoiItem) {
        val list = loadList()
        // 如果已存在标题和位置都相同的 poi，直接返回
        val exists = list.any {
            // Coordinates are compared with exact Double equality, so the same title at a slightly
            // different point counts as new.
            it.title == poi.title &&
                    it.latitude == poi.latLonPoint.latitude &&
                    it.longitude == poi.latLonPoint.longitude
        }
        if (exists) return
        // 最多存 10 条，超出删除最早的
        if (list.size >= 10) {
            list.removeAt(0)

        }
        // New entries go at the end, so the list runs oldest first. With 10 stored, index 0 is
        // dropped and this append brings the count back to 10.
        list.add(
            SimplePoi(
                title = poi.title,
                snippet = poi.snippet,
                latitude = poi.latLonPoint.latitude,
                longitude = poi.latLonPoint.longitude,
                poiId = poi.poiId
            )
        )
        saveList(list)
    }

    fun toPoiItems(): List<PoiItem> {
        // Keeps the stored order, oldest first.
        return loadList().map {
            PoiItem(
                it.poiId,
                LatLonPoint(it.latitude, it.longitude),
                it.title,
                it.snippet
            )
        }
    }

    fun putPoi(poi: PoiItem, key: String) {
        // Skips the write only when this key already holds the same title and coordinates, so a
        // change to only the snippet or poiId is not saved.
        val oldPoi = getSimplePoi(key)
        // 检查标题和位置是否与已有的poi相同
        if (oldPoi != null &&
            oldPoi.title == poi.title &&
            oldPoi.latitude == poi.latLonPoint.latitude &&
            oldPoi.longitude == poi.latLonPoint.longitude
        ) {
            // 相同，不再保存
            return
        }
        // 保存新的poi
        savePoi(
            SimplePoi(
                title = poi.title,
                snippet = poi.snippet,
                latitude = poi.latLonPoint.latitude,
                longitude = poi.latLonPoint.longitude,
                poiId = poi.poiId
            ), key
        )
    }

    fun getPoi(key: String): PoiItem? {
        // Returns null when the key holds nothing or an empty string.
        val poi = getSimplePoi(key) ?: return null
        return PoiItem(
            poi.poiId,
            LatLonPoint(poi.latitude, poi.longitude),
            poi.title,
            poi.snippet
        )
    }

    fun getSimplePoi(key: String): SimplePoi? {
        val json = KeyValueStore.getString(key)
        return if (json.isNullOrEmpty()) {
            null
        } else {
            val type = object : TypeToken<SimplePoi>() {}.type
            Gson().fromJson(json, type)
        }
    }
}
