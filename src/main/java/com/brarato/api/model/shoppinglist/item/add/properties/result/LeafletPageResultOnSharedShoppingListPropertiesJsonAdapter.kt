/*
 * Converts LeafletPageResultOnSharedShoppingListProperties to and from a JSON object through
 * Moshi. The JSON keys "name" and "redirect" correspond to the properties customName and
 * redirectData, and both directions use that mapping. fromJson fills locals through delegate
 * adapters taken from the Moshi instance and marks whether quantity was present in mask0. It then
 * builds the object either directly or through a cached reflective defaults constructor. toJson
 * emits all eight keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LeafletPageResultOnSharedShoppingListPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeafletPageResultOnSharedShoppingListProperties>() {
  /**
   * The key order defines the indexes that selectName returns and that the when branches in
   * fromJson match. Index 3 ("name") fills customName and index 7 ("redirect") fills redirectData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bought", "leafletId",
      "pageNumber", "name", "price", "quantity", "categoryId", "redirect")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "bought")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "leafletId")

  /**
   * The name and qualifier are requested together, so this resolves to the adapter Moshi has for
   * String under SerializeNulls. Unlike in the image-product adapter, a JSON null for the name is
   * accepted here.
   */
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(SerializeNulls()),
          "customName")

  private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(
          SerializeNulls()), "price")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, kotlin.collections.emptySet(), "quantity")

  /**
   * Handles the nested redirect object through whatever adapter Moshi supplies for
   * RedirectDataProperty with the SerializeNulls qualifier.
   */
  private val nullableRedirectDataPropertyAtSerializeNullsAdapter:
      JsonAdapter<RedirectDataProperty?> = moshi.adapter(RedirectDataProperty::class.java, setOf(SerializeNulls()),
      "redirectData")

  @Volatile
  private var constructorRef:
      Constructor<LeafletPageResultOnSharedShoppingListProperties>? = null

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("LeafletPageResultOnSharedShoppingListProperties").append(')')
  }

  /**
   * Unknown keys are skipped, and a later duplicate key replaces the earlier value. A null for
   * bought, leafletId, pageNumber or quantity throws at once. A missing bought, leafletId or
   * pageNumber throws only after endObject.
   */
  override fun fromJson(reader: JsonReader): LeafletPageResultOnSharedShoppingListProperties {
      var bought: Boolean? = null
      var leafletId: Long? = null
      var pageNumber: Long? = null
      var customName: String? = null
      var price: Long? = null
      var quantity: Float? = 0f
      var categoryId: Long? = null
      var redirectData: RedirectDataProperty? = null
      // Bit i set means parameter i takes its Kotlin default. Quantity is parameter 5 here, so its
      // bit is 0x20.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            bought = this.booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("bought",
                "bought", reader)
          }
          1 -> {
            leafletId = this.longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("leafletId",
                "leafletId", reader)
          }
          2 -> {
            pageNumber = this.longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("pageNumber",
                "pageNumber", reader)
          }
          3 -> customName = this.nullableStringAtSerializeNullsAdapter.fromJson(reader)
          4 -> price = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
          5 -> {
            quantity = this.floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("quantity",
                "quantity", reader)
            // -1 and 0xffffffdf gives 0xffffffdf, which clears only quantity's bit.
            mask0 = mask0 and 0xffffffdf.toInt()
          }
          6 -> categoryId = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
          7 -> redirectData = this.nullableRedirectDataPropertyAtSerializeNullsAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      // Example: {"bought":false,"leafletId":1,"pageNumber":2,"quantity":1} ends with mask0 at
      // 0xffffffdf and uses this direct call. Dropping "quantity" leaves mask0 at -1 and selects
      // the reflective branch.
      if (mask0 == 0xffffffdf.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return LeafletPageResultOnSharedShoppingListProperties(
            bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            customName = customName,
            price = price,
            quantity = quantity!!,
            categoryId = categoryId,
            redirectData = redirectData)
      } else {
        // Reflectively invoke the synthetic defaults constructor (ignore the DefaultConstructorMarker)
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LeafletPageResultOnSharedShoppingListProperties> =
            this.constructorRef ?:
                LeafletPageResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                Long::class.javaObjectType, Float::class.javaPrimitiveType,
                Long::class.javaObjectType, RedirectDataProperty::class.java,
                Int::class.javaPrimitiveType, MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The lookup's parameter types mirror the constructor parameters in order, followed
              // by the Int mask and marker class. Any change to the class's properties must be
              // reflected there, or getDeclaredConstructor throws.
              this.constructorRef = it
            }
        // Passes values in parameter order with mask0 telling which ones to replace by defaults.
        // The trailing null fills the marker argument.
        return localConstructor.newInstance(
            bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            customName,
            price,
            quantity,
            categoryId,
            redirectData,
            mask0,
            null
        )
      }
  }

  /**
   * The name is written for every property, including nullable ones, so the output always has the
   * same eight keys. A null object throws, so callers needing null output must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter,
      value_: LeafletPageResultOnSharedShoppingListProperties?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("bought")
      this.booleanAdapter.toJson(writer, value_.bought)
      writer.name("leafletId")
      this.longAdapter.toJson(writer, value_.leafletId)
      writer.name("pageNumber")
      this.longAdapter.toJson(writer, value_.pageNumber)
      // Written under the key "name" so that fromJson's option index 3 reads it back into
      // customName.
      writer.name("name")
      this.nullableStringAtSerializeNullsAdapter.toJson(writer, value_.customName)
      writer.name("price")
      this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.price)
      writer.name("quantity")
      this.floatAdapter.toJson(writer, value_.quantity)
      writer.name("categoryId")
      this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.categoryId)
      // Written under "redirect", which fromJson maps back to redirectData.
      writer.name("redirect")
      this.nullableRedirectDataPropertyAtSerializeNullsAdapter.toJson(writer, value_.redirectData)
      writer.endObject()
  }
}
