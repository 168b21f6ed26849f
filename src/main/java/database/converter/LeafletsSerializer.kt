package database.converter

import com.brarato.api.model.leaflet.Leaflet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Turns a brand's leaflet list into the JSON kept in `brand.leaflets_list_json`, with the app's Moshi.
 */
class LeafletsSerializer(private val moshi: Moshi) {
    private val adapter: JsonAdapter<List<Leaflet>> by lazy {
        moshi.adapter(Types.newParameterizedType(List::class.java, Leaflet::class.java))
    }

    fun serialize(leaflets: List<Leaflet>): String = adapter.toJson(leaflets)

    fun deserialize(json: String): List<Leaflet> = adapter.fromJson(json).orEmpty()
}
