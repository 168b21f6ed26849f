/*
 * Maps UniversalProductOfferToUpdateOnSharedShoppingList to and from a four-key JSON object:
 * "name", "bought", "quantity" and "categoryId". This type has no price. The customName property
 * is stored under "name". Here "categoryId" is required alongside "bought", read through a
 * non-null Long adapter instead of the nullable qualified one the other adapters use. fromJson
 * collects values by option index and validates the required pair after endObject, and toJson
 * writes all four keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UniversalProductOfferToUpdateOnSharedShoppingListJsonAdapter(moshi: Moshi) :
  JsonAdapter<UniversalProductOfferToUpdateOnSharedShoppingList>() {
  /**
   * Only four options exist, so branch indices in fromJson run 0–3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "bought", "quantity", "categoryId")

  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(SerializeNulls()), "customName")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "bought")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")

  /**
   * Non-null Long adapter without qualifiers, because categoryId cannot be null in this type.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "categoryId")

  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("UniversalProductOfferToUpdateOnSharedShoppingList")
          .append(')')
    }

  override fun fromJson(reader: JsonReader): UniversalProductOfferToUpdateOnSharedShoppingList {
    var customName: String? = null
    var bought: Boolean? = null
    var quantity: Float? = null
    var categoryId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"bought":true,"categoryId":7,"quantity":2.5} yields customName null,
      // quantity 2.5f and categoryId 7.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> customName = this.nullableStringAtSerializeNullsAdapter.fromJson(reader)
        1 -> bought = this.booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
        2 -> quantity = this.nullableFloatAdapter.fromJson(reader)
        // A JSON null for "categoryId" is rejected here instead of being kept as null.
        3 -> categoryId = this.longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("categoryId",
            "categoryId", reader)
      }
    }
    reader.endObject()
    // An absent "bought" is reported before an absent "categoryId".
    return UniversalProductOfferToUpdateOnSharedShoppingList(
        customName = customName,
        bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
        quantity = quantity,
        categoryId = categoryId ?: throw MoshiErrors.missingProperty("categoryId", "categoryId", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: UniversalProductOfferToUpdateOnSharedShoppingList?) {
    // Throws on null input; use nullSafe() when writing values that may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAtSerializeNullsAdapter.toJson(writer, value_.customName)
    writer.name("bought")
    this.booleanAdapter.toJson(writer, value_.bought)
    writer.name("quantity")
    this.nullableFloatAdapter.toJson(writer, value_.quantity)
    writer.name("categoryId")
    this.longAdapter.toJson(writer, value_.categoryId)
    writer.endObject()
  }
}
