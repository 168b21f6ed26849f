/*
 * Converts a ShoppingListEnterCountAfterCategoryTutorialShowedCondition to and from a JSON object
 * with value, min and max, all optional Long values. fromJson fills nullable locals in any field
 * order, skips unknown names, and builds the condition after the closing brace. toJson writes all
 * three names in a fixed order.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionModel_ShoppingListEnterCountAfterCategoryTutorialShowedConditionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "min", "max")

    /**
     * One boxed Long adapter serves all three fields. A null it returns is stored rather than
     * rejected, so an absent field and an explicit null both end up as null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "value"
    )

    override fun toString(): String =
        buildString(95) {
            append("GeneratedJsonAdapter(").append("ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition").append(')')
        }

    override fun fromJson(reader: JsonReader): ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition {
        reader.beginObject()
        var value2__: Long? = null
        var min__: Long? = null
        var max__: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value2__ = longAdapter.fromJson(reader)

                1 -> min__ = longAdapter.fromJson(reader)

                2 -> max__ = longAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} builds a condition with all three values
        // null.
        val result = ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition(
            value = value2__, min = min__, max = max__
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        longAdapter.toJson(writer, value_.value)
        writer.name("min")
        longAdapter.toJson(writer, value_.min)
        writer.name("max")
        longAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
