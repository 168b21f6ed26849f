/*
 * Converts a DialogConfigModel to and from a JSON object with name, condition and
 * shouldCheckRulesAfterInteraction, all three required and non-null. fromJson reads the fields in
 * any order, hands the condition object to the adapter Moshi resolves for ConditionModel, and
 * skips unknown names. It constructs the model after the closing brace. toJson writes the three
 * fields in the same order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiErrors

class DialogConfigModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogConfigModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name", "condition",
            "shouldCheckRulesAfterInteraction"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "name"
    )

    /**
     * This adapter comes from the Moshi instance passed in, so that adapter, not this class,
     * decides how a ConditionModel and any subtypes are read and written.
     */
    private val conditionModelAdapter: JsonAdapter<ConditionModel> =
        moshi.adapter<ConditionModel>(
            ConditionModel::class.java, emptySet(), "condition"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "shouldCheckRulesAfterInteraction"
    )

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("DialogConfigModel").append(')')
        }

    override fun fromJson(reader: JsonReader): DialogConfigModel {
        reader.beginObject()
        var name__: String? = null
        var condition__: ConditionModel? = null
        var shouldCheckRulesAfterInteraction__: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name__ = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "name", "name", reader
                    )
                }

                1 -> {
                    // The delegate adapter consumes the whole nested condition value, and only a
                    // null result is checked here.
                    condition__ = conditionModelAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                        "condition", "condition", reader
                    )
                }

                2 -> {
                    // The field must be a boolean. An explicit null throws here, while a missing
                    // field throws only after endObject.
                    shouldCheckRulesAfterInteraction__ = booleanAdapter.fromJson(reader)
                        ?: throw MoshiErrors.unexpectedNull(
                            "shouldCheckRulesAfterInteraction",
                            "shouldCheckRulesAfterInteraction", reader
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with name and condition but no shouldCheckRulesAfterInteraction
        // reads both fields, then throws here for the missing flag.
        val result = DialogConfigModel(
            name = name__ ?: throw MoshiErrors.missingProperty("name", "name", reader),
            condition = condition__ ?: throw MoshiErrors.missingProperty(
                "condition", "condition",
                reader
            ),
            shouldCheckRulesAfterInteraction = shouldCheckRulesAfterInteraction__
                ?: throw MoshiErrors.missingProperty(
                    "shouldCheckRulesAfterInteraction",
                    "shouldCheckRulesAfterInteraction", reader
                )
        )
        return result
    }

    override fun toJson(writer: JsonWriter, model: DialogConfigModel?) {
        // Accepts only non-null input, so wrap the adapter with nullSafe to write a nullable
        // model.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, model.name)
        writer.name("condition")
        conditionModelAdapter.toJson(writer, model.condition)
        writer.name("shouldCheckRulesAfterInteraction")
        booleanAdapter.toJson(writer, model.shouldCheckRulesAfterInteraction)
        writer.endObject()
    }
}
