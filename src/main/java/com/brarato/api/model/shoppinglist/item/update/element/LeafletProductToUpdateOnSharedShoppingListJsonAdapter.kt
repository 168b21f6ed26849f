/*
 * Reads and writes LeafletProductToUpdateOnSharedShoppingList as a JSON object keyed "name",
 * "bought", "price", "quantity" and "categoryId". fromJson consumes one object, matches each key
 * against options by position, and stores the decoded value in a local that starts as null. After
 * the object closes it builds the result. A missing or null "bought" is an error, and every other
 * field may be null. toJson writes the same five keys in declaration order through the same
 * delegate adapters.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeafletProductToUpdateOnSharedShoppingListJsonAdapter(moshi: Moshi) :
  JsonAdapter<LeafletProductToUpdateOnSharedShoppingList>() {
  /**
   * Positions 0–4 here must match the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "bought", "price", "quantity",
      "categoryId")

  /**
   * Name is nullable in this type and uses the SerializeNulls-qualified adapter, unlike the
   * required name in SimpleProductToUpdateOnSharedShoppingList.
   */
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(SerializeNulls()), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "bought")

  /**
   * One adapter instance serves both "price" and "categoryId".
   */
  private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("LeafletProductToUpdateOnSharedShoppingList")
          .append(')')
    }

  override fun fromJson(reader: JsonReader): LeafletProductToUpdateOnSharedShoppingList {
    var name: String? = null
    var bought: Boolean? = null
    var price: Long? = null
    var quantity: Float? = null
    var categoryId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys return -1 and are skipped along with their values. If a key repeats, the
      // later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = this.nullableStringAtSerializeNullsAdapter.fromJson(reader)
        // A JSON null for "bought" is rejected immediately with unexpectedNull.
        1 -> bought = this.booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
        2 -> price = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
        3 -> quantity = this.nullableFloatAdapter.fromJson(reader)
        4 -> categoryId = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Construction happens only after endObject, so the missingProperty error for an absent
    // "bought" is reported at the end of the object.
    return LeafletProductToUpdateOnSharedShoppingList(
        name = name,
        bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
        price = price,
        quantity = quantity,
        categoryId = categoryId
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: LeafletProductToUpdateOnSharedShoppingList?) {
    // A null value is rejected; wrap this adapter with nullSafe() to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAtSerializeNullsAdapter.toJson(writer, value_.name)
    writer.name("bought")
    this.booleanAdapter.toJson(writer, value_.bought)
    writer.name("price")
    this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    this.nullableFloatAdapter.toJson(writer, value_.quantity)
    writer.name("categoryId")
    this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.categoryId)
    writer.endObject()
  }
}
