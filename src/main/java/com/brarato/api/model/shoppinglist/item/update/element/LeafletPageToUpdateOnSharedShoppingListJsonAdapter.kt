/*
 * Converts LeafletPageToUpdateOnSharedShoppingList to and from a JSON object with the keys "name",
 * "price", "quantity", "bought" and "categoryId". The Kotlin property customName travels under the
 * JSON key "name". Reading walks the object's keys once, matches each against the options table by
 * index, and hands the value to one of four delegate adapters obtained from the Moshi instance at
 * construction. Only "bought" must be present and non-null. Writing always emits all five keys in
 * a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeafletPageToUpdateOnSharedShoppingListJsonAdapter(moshi: Moshi) :
  JsonAdapter<LeafletPageToUpdateOnSharedShoppingList>() {
  /**
   * The index of each name here is the branch number used in fromJson, so reordering these names
   * means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "price", "quantity", "bought",
      "categoryId")

  /**
   * Requested with the SerializeNulls qualifier, so Moshi returns whatever adapter is registered
   * for that annotation rather than its plain String adapter.
   */
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(SerializeNulls()), "customName")

  /**
   * Shared by "price" and "categoryId", which are both nullable Long values under the same
   * qualifier.
   */
  private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "bought")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("LeafletPageToUpdateOnSharedShoppingList")
          .append(')')
    }

  override fun fromJson(reader: JsonReader): LeafletPageToUpdateOnSharedShoppingList {
    var customName: String? = null
    var price: Long? = null
    var quantity: Float? = null
    var bought: Boolean? = null
    var categoryId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so both the name and
      // its value are skipped; {"name":"Milk","bought":true,"extra":1} yields customName "Milk",
      // bought true, and null price, quantity and categoryId.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> customName = this.nullableStringAtSerializeNullsAdapter.fromJson(reader)
        1 -> price = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
        2 -> quantity = this.nullableFloatAdapter.fromJson(reader)
        // An explicit null for "bought" fails here, while an absent "bought" fails later when the
        // result is built.
        3 -> bought = this.booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
        4 -> categoryId = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent optional keys stay null; a missing "bought" throws missingProperty instead of
    // defaulting to false.
    return LeafletPageToUpdateOnSharedShoppingList(
        customName = customName,
        price = price,
        quantity = quantity,
        bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
        categoryId = categoryId
    )
  }

  override fun toJson(writer: JsonWriter, value_: LeafletPageToUpdateOnSharedShoppingList?) {
    // Throws rather than writing JSON null; callers that need null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAtSerializeNullsAdapter.toJson(writer, value_.customName)
    writer.name("price")
    this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    this.nullableFloatAdapter.toJson(writer, value_.quantity)
    writer.name("bought")
    this.booleanAdapter.toJson(writer, value_.bought)
    writer.name("categoryId")
    this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.categoryId)
    writer.endObject()
  }
}
