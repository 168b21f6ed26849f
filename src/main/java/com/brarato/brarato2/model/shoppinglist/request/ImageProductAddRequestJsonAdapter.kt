/*
 * Converts ImageProductAddRequest to and from a JSON object with the keys name, imageUrl and
 * categoryId. Two adapters are fetched from Moshi once, when the adapter is built: a String
 * adapter serves name and imageUrl, and a boxed Long adapter serves categoryId. fromJson gathers
 * the values in whatever order the keys arrive and builds the request only after the object is
 * closed. toJson writes the three keys in a fixed order.
 */
package com.brarato.brarato2.model.shoppinglist.request

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageProductAddRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageProductAddRequest>() {
    /**
     * The position of each key here is the index that selectName returns: 0 is name, 1 is imageUrl
     * and 2 is categoryId. If you reorder this list, you must also change the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "categoryId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")

    override fun toString() = "GeneratedJsonAdapter(${"ImageProductAddRequest"})"

    override fun fromJson(reader: JsonReader): ImageProductAddRequest {
        var name: String? = null
        var imageUrl: String? = null
        var categoryId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and both the key and its value are skipped. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("imageUrl", "imageUrl", reader)
                // This branch has no null check, because categoryId is optional. An explicit null
                // and a missing key both leave it null.
                2 -> categoryId = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the whole object has been read. If name and
        // imageUrl are both missing, only name is reported, because it is checked first.
        return ImageProductAddRequest(
            name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
            categoryId = categoryId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageProductAddRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("categoryId")
        nullableLongAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
