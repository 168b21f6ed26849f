/*
 * Reads and writes one
 * ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition as a JSON
 * object with the keys maxDaysToOccur, value, min and max. fromJson walks the object's keys, keeps
 * each recognised value in a local variable, and builds the condition only after the object
 * closes. toJson writes all four keys in a fixed order. maxDaysToOccur is required and must not be
 * null, while value, min and max may be absent or null.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition>() {
    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this order; reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxDaysToOccur", "value", "min", "max")

    /**
     * Int::class.javaPrimitiveType asks for a non-nullable int adapter. valueAdapter instead uses
     * the boxed type, so a JSON null read through it comes back as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxDaysToOccur")

    private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    override fun fromJson(
        reader: JsonReader,
    ): ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition {
        var maxDaysToOccur: Int? = null
        var value: Int? = null
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. A JSON null
                // for maxDaysToOccur fails at this point instead of being stored.
                0 ->
                    maxDaysToOccur = intAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "maxDaysToOccur",
                        "maxDaysToOccur",
                        reader,
                    )
                1 -> value = valueAdapter.fromJson(reader)
                2 -> min = valueAdapter.fromJson(reader)
                3 -> max = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent maxDaysToOccur throws only after the whole object has been consumed; an absent
        // value, min or max is passed on as null.
        return ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition(
            maxDaysToOccur = maxDaysToOccur
                ?: throw MoshiErrors.missingProperty("maxDaysToOccur", "maxDaysToOccur", reader),
            value = value,
            min = min,
            max = max,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxDaysToOccur")
        intAdapter.toJson(writer, value_.maxDaysToOccur)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("min")
        valueAdapter.toJson(writer, value_.min)
        writer.name("max")
        valueAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String = buildString(109) {
        append("GeneratedJsonAdapter(").append("ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition")
            .append(')')
    }
}
