package database.converter

import com.squareup.moshi.Moshi

/**
 * Turns a brand's leaflet list into the JSON kept in `brand.leaflets_list_json`, with the app's Moshi.
 */
class LeafletsSerializer(private val moshi: Moshi)
