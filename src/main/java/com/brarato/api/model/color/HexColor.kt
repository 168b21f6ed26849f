package com.brarato.api.model.color

import com.brarato.api.model.skin.ColorUtils
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.ToJson

/** Marks an Int colour that the server sends as a "#AARRGGBB" / "#RRGGBB" string. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class HexColor

/** Reads and writes the @HexColor colours; registered on the app's Moshi. */
class HexColorAdapter {
    @FromJson
    @HexColor
    fun fromJson(color: String): Int = ColorUtils.parseColorSafely(color)

    @ToJson
    fun toJson(@HexColor color: Int): String = String.format("#%08X", color)
}
