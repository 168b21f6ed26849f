/*
 * Converts LeafletImageProductResultOnSharedShoppingListProperties to and from a JSON object
 * through Moshi. The constructor takes one delegate adapter per value type from the Moshi
 * instance, and both fromJson and toJson go through those delegates field by field. fromJson
 * collects values into locals and uses mask0 to record whether the defaulted quantity was present.
 * It then calls either the normal constructor or a reflective defaults constructor, which is
 * cached in constructorRef. toJson writes all eight keys in a fixed order.
 */
package com.brarato.api.model.shoppinglist.item.add.properties.result

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.adapter.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LeafletImageProductResultOnSharedShoppingListPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeafletImageProductResultOnSharedShoppingListProperties>() {
  /**
   * The position of each key is the index that selectName returns, so the numbered when branches
   * in fromJson depend on this order. Reordering or inserting a key means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bought", "leafletId",
      "pageNumber", "name", "imageUrl", "price", "quantity", "categoryId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "bought")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "leafletId")

  /**
   * The same adapter serves both name and imageUrl, just as longAdapter serves both leafletId and
   * pageNumber.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")

  /**
   * This adapter is requested with the SerializeNulls qualifier, so Moshi returns whatever adapter
   * is registered for that annotation. It is shared by price and categoryId, the two nullable Long
   * properties.
   */
  private val nullableLongAtSerializeNullsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(
          SerializeNulls()), "price")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, kotlin.collections.emptySet(), "quantity")

  @Volatile
  private var constructorRef:
      Constructor<LeafletImageProductResultOnSharedShoppingListProperties>? = null

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("LeafletImageProductResultOnSharedShoppingListProperties").append(')')
  }

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit JSON
   * null for a non-nullable field fails immediately through unexpectedNull. A required key that
   * never appears fails through missingProperty, but only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): LeafletImageProductResultOnSharedShoppingListProperties {
      var bought: Boolean? = null
      var leafletId: Long? = null
      var pageNumber: Long? = null
      var name: String? = null
      var imageUrl: String? = null
      var price: Long? = null
      var quantity: Float? = 0f
      var categoryId: Long? = null
      // A set bit asks the defaults constructor to use the Kotlin default for that parameter. The
      // mask starts at -1 (all bits set), and only bit 6, which is quantity's parameter position,
      // is ever cleared.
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
          3 -> name = this.stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name", "name",
              reader)
          4 -> {
            imageUrl = this.stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("imageUrl",
                "imageUrl", reader)
          }
          5 -> price = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
          6 -> {
            quantity = this.floatAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("quantity",
                "quantity", reader)
            // Clears bit 6 (0x40): -1 and 0xffffffbf gives 0xffffffbf, which records that quantity
            // came from the JSON.
            mask0 = mask0 and 0xffffffbf.toInt()
          }
          7 -> categoryId = this.nullableLongAtSerializeNullsAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      // Example: input containing "quantity": 2.5 leaves mask0 at 0xffffffbf and takes this direct
      // path. Input without quantity leaves mask0 at -1, so the reflective path runs and the
      // class's own default for quantity applies.
      if (mask0 == 0xffffffbf.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return LeafletImageProductResultOnSharedShoppingListProperties(
            bought = bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            leafletId = leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
            price = price,
            quantity = quantity!!,
            categoryId = categoryId)
      } else {
        // Reflectively invoke the synthetic defaults constructor (ignore the DefaultConstructorMarker)
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LeafletImageProductResultOnSharedShoppingListProperties> =
            this.constructorRef ?:
                LeafletImageProductResultOnSharedShoppingListProperties::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                String::class.java, Long::class.javaObjectType, Float::class.javaPrimitiveType,
                Long::class.javaObjectType, Int::class.javaPrimitiveType,
                MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caching here lets later decodes skip getDeclaredConstructor. The parameter types
              // above must match the properties' order and JVM types, followed by the Int mask and
              // the marker class, or the lookup throws NoSuchMethodException.
              this.constructorRef = it
            }
        // The arguments follow the same order as the looked-up parameter types. Required values
        // are still checked for presence first, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            bought ?: throw MoshiErrors.missingProperty("bought", "bought", reader),
            leafletId ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
            price,
            quantity,
            categoryId,
            mask0,
            null
        )
      }
  }

  /**
   * The name is emitted for every property, and nullable values are handed as-is to the
   * SerializeNulls-qualified adapter. A null object itself is rejected, so callers that need null
   * output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter,
      value_: LeafletImageProductResultOnSharedShoppingListProperties?) {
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
      writer.name("name")
      this.stringAdapter.toJson(writer, value_.name)
      writer.name("imageUrl")
      this.stringAdapter.toJson(writer, value_.imageUrl)
      writer.name("price")
      this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.price)
      writer.name("quantity")
      this.floatAdapter.toJson(writer, value_.quantity)
      writer.name("categoryId")
      this.nullableLongAtSerializeNullsAdapter.toJson(writer, value_.categoryId)
      writer.endObject()
  }
}
