/*
 * Reads and writes OptionalAvailabilityPeriod, whose two dates may each be absent. Unlike the
 * other leaflet adapters, fromJson never throws for a missing or null field and leaves that date
 * null. One Date adapter from the Moshi instance serves both startDate and endDate.
 */
package com.brarato.api.model.leaflet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

@SuppressWarnings("ktlint")
class OptionalAvailabilityPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionalAvailabilityPeriod>() {
    private val options: JsonReader.Options = JsonReader.Options.`of`("startDate", "endDate")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "startDate")

    /**
     * Capacity 48 is the label length: 21 prefix characters, 26 for the class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("OptionalAvailabilityPeriod").append(')') }

    override fun fromJson(reader: JsonReader): OptionalAvailabilityPeriod {
        var startDate: Date? = null
        var endDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDate = nullableDateAdapter.fromJson(reader)
                1 -> endDate = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both dates being null is a valid result, for example for an input of {} or one holding
        // only unknown keys.
        return OptionalAvailabilityPeriod(
                startDate = startDate,
                endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionalAvailabilityPeriod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named; what appears for a null date is decided by the Date adapter
        // and the writer's null handling.
        writer.beginObject()
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }
}
