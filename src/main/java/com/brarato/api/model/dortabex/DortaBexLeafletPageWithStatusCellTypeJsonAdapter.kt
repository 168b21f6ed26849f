/*
 * Reads and writes DortaBexLeafletPageWithStatusCellType as a JSON object with one required
 * "properties" key. The nested value goes through a Moshi adapter for
 * WeldeLioLeafletPageWithStatusCellTypeProperties, which is resolved once in the constructor.
 * fromJson keeps the field in a nullable local and builds the data class only after the object
 * closes, so a missing key is caught at the end.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DortaBexLeafletPageWithStatusCellTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<DortaBexLeafletPageWithStatusCellType>() {
    /**
     * selectName returns index 0 for "properties", which matches the 0 branch below, and returns
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val weldeLioLeafletPageWithStatusCellTypePropertiesAdapter:
            JsonAdapter<WeldeLioLeafletPageWithStatusCellTypeProperties> =
        moshi.adapter(
            WeldeLioLeafletPageWithStatusCellTypeProperties::class.java,
            emptySet(),
            "properties",
        )

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("DortaBexLeafletPageWithStatusCellType").append(')')
    }

    override fun fromJson(reader: JsonReader): DortaBexLeafletPageWithStatusCellType {
        var properties: WeldeLioLeafletPageWithStatusCellTypeProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its whole
                    // value are both skipped; for example, {"extra":1,"properties":{...}} ignores
                    // extra.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here, while a repeated key overwrites the earlier
                // value.
                0 -> properties = weldeLioLeafletPageWithStatusCellTypePropertiesAdapter.fromJson(
                    reader,
                )
                    ?: throw MoshiErrors.unexpectedNull("properties", "properties", reader)

                else -> {}
            }
        }
        reader.endObject()
        // This runs only after endObject, and a missing key throws missingProperty instead of
        // building with null.
        return DortaBexLeafletPageWithStatusCellType(
            properties = properties ?: throw MoshiErrors.missingProperty("properties", "properties", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DortaBexLeafletPageWithStatusCellType?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        // The single key is always written, and the nested object is delegated to the same adapter
        // that is used for reading.
        writer.beginObject()
        writer.name("properties")
        weldeLioLeafletPageWithStatusCellTypePropertiesAdapter.toJson(
            writer,
            value_.properties,
        )
        writer.endObject()
    }
}
