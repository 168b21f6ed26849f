/*
 * Converts a BalanceItemStyle to and from a JSON object with two required colours, "bgColor" and
 * "tintColor". Both values go through one shared Int adapter resolved for the HexColor qualifier.
 * fromJson collects them into nullable locals while scanning the keys in any order, then checks
 * that each one was seen, and toJson always writes "bgColor" and then "tintColor".
 */
package com.brarato.api.model.skin.list

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class BalanceItemStyleJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceItemStyle>() {

    /**
     * Positions 0 and 1 must stay in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bgColor", "tintColor")
    /**
     * Both fields share this adapter; the "bgColor" label only matters for the text of Moshi's
     * lookup error.
     */
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "bgColor")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): BalanceItemStyle {
        var bgColor: Int? = null
        var tintColor: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null values are rejected for each key, and a repeated key keeps its last value.
                0 -> bgColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("bgColor", "bgColor", reader)

                1 -> tintColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("tintColor", "tintColor", reader)

                else -> {
                    // Keys outside options are dropped together with their values, so extra fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The checks run in argument order, so when both keys are absent the error names
        // "bgColor".
        return BalanceItemStyle(
            bgColor = bgColor ?: throw MoshiErrors.missingProperty("bgColor", "bgColor", reader),
            tintColor = tintColor ?: throw MoshiErrors.missingProperty("tintColor", "tintColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, balanceItemStyle: BalanceItemStyle?) {
        // Writing null is refused; wrap this adapter with nullSafe() to allow it.
        if (balanceItemStyle == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("bgColor")
        intAtHexColorAdapter.toJson(writer, balanceItemStyle.bgColor)

        writer.name("tintColor")
        intAtHexColorAdapter.toJson(writer, balanceItemStyle.tintColor)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BalanceItemStyle)"
    }
}
