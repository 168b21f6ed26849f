/*
 * Parses a JSON array of brand ids into longs, so "[3, 7]" gives [3, 7] and the JSON literal null
 * gives null.
 */
package app.remoteconfig

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TrackingBrandsIdsJsonParser(
    private val moshi: Moshi
) {

    fun parse(json: String): List<Long>? {
        val type = Types.newParameterizedType(
            List::class.java,
            java.lang.Long::class.java
        )

        return moshi.adapter<List<Long>>(type).fromJson(json)
    }
}
