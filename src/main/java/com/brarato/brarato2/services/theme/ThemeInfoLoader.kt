/*
 * Reads a theme's JSON description from a raw app resource picked by theme id, then parses it into
 * a ThemeInfoWithProperties with the Moshi adapter the caller supplies.
 */
package com.brarato.brarato2.services.theme

import android.content.Context
import com.brarato.api.model.ThemeInfoWithProperties
import com.squareup.moshi.JsonAdapter
import okio.BufferedSource
import okio.buffer
import okio.source

object ThemeInfoLoader {
    fun loadThemeInfo(
        context: Context,
        themeInfoWithPropertiesAdapter: JsonAdapter<ThemeInfoWithProperties>,
        id: Long
    ): ThemeInfoWithProperties {
        val stream = context.resources.openRawResource(rawResourceId(id))
        val jsonReader: BufferedSource = stream.source().buffer()
        // use closes the buffered source and the resource stream beneath it, even if parsing
        // throws; a JSON null makes requireNotNull throw IllegalArgumentException.
        return jsonReader.use { requireNotNull(themeInfoWithPropertiesAdapter.fromJson(it)) }
    }

    private fun rawResourceId(id: Long): Int {
        val theme = ThemeType.fromId(id)
        return theme.nameRes
    }
}
