/*
 * Converts ConditionModel.RulesCondition to and from a JSON object that holds an operator string
 * and a list of nested conditions. Both keys are required and must not be null; unknown keys are
 * skipped. The list elements are read and written by the ConditionModel adapter that the Moshi
 * instance supplies, so this class handles only the outer object and leaves the kind of each
 * element to that adapter.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConditionModel_RulesConditionJsonAdapter(moshi: Moshi) : JsonAdapter<ConditionModel.RulesCondition>() {
    /**
     * operator maps to index 0 and conditions to index 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operator", "conditions")

    private val operatorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operator")

    /**
     * The adapter is looked up once in the constructor, so a Moshi instance with no adapter for
     * ConditionModel fails when this adapter is created, not on the first read.
     */
    private val conditionsAdapter: JsonAdapter<List<ConditionModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ConditionModel::class.java),
        emptySet(),
        "conditions",
    )

    /**
     * operator is kept as a raw String; nothing here checks it against a set of allowed operators.
     */
    override fun fromJson(reader: JsonReader): ConditionModel.RulesCondition {
        var operator: String? = null
        var conditions: List<ConditionModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    operator = operatorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "operator_",
                        "operator",
                        reader,
                    )
                1 ->
                    conditions = conditionsAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "conditions",
                        "conditions",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty conditions list [] is accepted; only an absent or null list fails.
        return ConditionModel.RulesCondition(
            operator = operator ?: throw MoshiErrors.missingProperty("operator_", "operator", reader),
            conditions = conditions ?: throw MoshiErrors.missingProperty("conditions", "conditions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.RulesCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operator")
        operatorAdapter.toJson(writer, value_.operator)
        writer.name("conditions")
        conditionsAdapter.toJson(writer, value_.conditions)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ConditionModel.RulesCondition")
            .append(')')
    }
}
