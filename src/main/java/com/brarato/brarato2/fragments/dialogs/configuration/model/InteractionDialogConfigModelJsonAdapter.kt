/*
 * Converts an InteractionDialogConfigModel to and from a JSON object with a required name string
 * and a required condition object. fromJson collects both in any order and ignores other names. It
 * rejects explicit nulls on read and missing fields after the closing brace. toJson writes name
 * and then condition.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class InteractionDialogConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InteractionDialogConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "condition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "name"
    )

    /**
     * The condition's own format, including any subtype handling, comes from whatever adapter this
     * Moshi instance returns for ConditionModel.
     */
    private val conditionModelAdapter: JsonAdapter<ConditionModel> =
        moshi.adapter<ConditionModel>(
            ConditionModel::class.java, emptySet(), "condition"
        )

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("InteractionDialogConfigModel").append(')')
        }

    override fun fromJson(reader: JsonReader): InteractionDialogConfigModel {
        reader.beginObject()
        var name__: String? = null
        var condition__: ConditionModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name__ = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "name", "name", reader
                    )
                }

                1 -> {
                    condition__ = conditionModelAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "condition", "condition", reader
                    )
                }

                -1 -> {
                    // selectName leaves an unmatched name in place, so both skipName and skipValue
                    // run to move past the field. An extra shouldCheckRulesAfterInteraction field,
                    // for instance, is dropped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so if either name never appeared, construction throws before
        // the model exists.
        val result = InteractionDialogConfigModel(
            name = name__ ?: throw MoshiErrors.missingProperty("name", "name", reader),
            condition = condition__ ?: throw MoshiErrors.missingProperty(
                "condition", "condition",
                reader
            )
        )
        return result
    }

    override fun toJson(writer: JsonWriter, model: InteractionDialogConfigModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, model.name)
        writer.name("condition")
        conditionModelAdapter.toJson(writer, model.condition)
        writer.endObject()
    }
}
