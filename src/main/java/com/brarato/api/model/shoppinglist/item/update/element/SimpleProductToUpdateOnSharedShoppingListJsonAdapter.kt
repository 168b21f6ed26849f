/*
 * Serializes SimpleProductToUpdateOnSharedShoppingList to and from JSON using the keys "name",
 * "bought", "price", "quantity" and "categoryId". Unlike its sibling adapters, it treats "name" as
 * required and reads it through an unqualified String adapter, so both "name" and "bought" must be
 * present and non-null. fromJson gathers values into nullable locals in any key order and checks
 * the required ones only when building the result. toJson writes all five keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.update.element

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SimpleProductToUpdateOnSharedShoppingListJsonAdapter(moshi: Moshi) :
  JsonAdapter<SimpleProductToUpdateOnSharedShoppingList>() {
  /**
   * The branches in fromJson rely on these positions (0 for name through 4 for categoryId).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "bought", "price", "quantity",
      "categoryId")

  /**
   * A plain, unqualified String adapter is used because name is non-null in this type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "bought")

  private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(SerializeNulls()), "price")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("SimpleProductToUpdateOnSharedShoppingList")
          .append(')')
    }

  override fun fromJson(reader: JsonReader): SimpleProductToUpdateOnSharedShoppingList {
    var name: String? = null
    var bought: Boolean? = null
    var price: Long? = null
    var quantity: Float? = null
    var categoryId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter; {"bought":false,"name":"Bread"} fills name "Bread"
      // and bought false, and leaves price, quantity and categoryId null.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null "name" fails here with unexpectedNull, naming the field in the
          // error.
          name = this.stringAdapter.fromJson(reader)
              ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
        }
        1 -> bought = this.booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought", "bought", reader)
        2 -> price = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
        3 -> quantity = this.nullableFloatAdapter.fromJson(reader)
        4 -> categoryId = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Both required fields are checked in this order, so input lacking both reports "name" first.
    return SimpleProductToUpdateOnSharedShoppingList(
        name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
        bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
        price = price,
        quantity = quantity,
        categoryId = categoryId
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: SimpleProductToUpdateOnSharedShoppingList?) {
    // Null input is refused with an exception; wrapping the adapter with nullSafe() gives null
    // handling.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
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
