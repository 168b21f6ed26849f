/*
 * Converts LeafletImageProductAddRequest to and from a JSON object with the keys name, imageUrl,
 * baseLeafletInfo and categoryId. Each field type gets its own adapter from Moshi when this
 * adapter is built. The nested baseLeafletInfo uses whatever adapter Moshi has for
 * BaseLeafletInfo, so that adapter decides its JSON shape. fromJson collects values into nullable
 * locals while it walks the object, then builds the request after endObject, failing if a required
 * key was absent. toJson writes all four keys in the same order every time.
 */
package com.brarato.brarato2.model.shoppinglist.request

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.brarato2.activities.shoppinglist.image.BaseLeafletInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeafletImageProductAddRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeafletImageProductAddRequest>() {
    /**
     * The index of each key here must match a branch in fromJson: name is 0, imageUrl is 1,
     * baseLeafletInfo is 2 and categoryId is 3. If you reorder the list without changing the
     * branches, values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "baseLeafletInfo", "categoryId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val baseLeafletInfoAdapter: JsonAdapter<BaseLeafletInfo> =
        moshi.adapter(BaseLeafletInfo::class.java, emptySet(), "baseLeafletInfo")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")

    override fun toString() = "GeneratedJsonAdapter(${"LeafletImageProductAddRequest"})"

    override fun fromJson(reader: JsonReader): LeafletImageProductAddRequest {
        var name: String? = null
        var imageUrl: String? = null
        var baseLeafletInfo: BaseLeafletInfo? = null
        var categoryId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value. If a known key
            // repeats, its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name", "name", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("imageUrl", "imageUrl", reader)
                // An explicit JSON null for the nested object is rejected at this point. An absent
                // key is caught after the loop by missingProperty instead.
                2 -> baseLeafletInfo = baseLeafletInfoAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "baseLeafletInfo",
                    "baseLeafletInfo",
                    reader
                )
                3 -> categoryId = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // missingProperty reports only the first absent required field, checked in the order name,
        // imageUrl, baseLeafletInfo.
        return LeafletImageProductAddRequest(
            name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
            imageUrl = imageUrl ?: throw MoshiErrors.missingProperty("imageUrl", "imageUrl", reader),
            baseLeafletInfo = baseLeafletInfo ?: throw MoshiErrors.missingProperty("baseLeafletInfo", "baseLeafletInfo", reader),
            categoryId = categoryId
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletImageProductAddRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("baseLeafletInfo")
        baseLeafletInfoAdapter.toJson(writer, value_.baseLeafletInfo)
        // A null categoryId also goes through the Long adapter. Whether the key then appears as
        // null or is dropped depends on the writer's serializeNulls setting.
        writer.name("categoryId")
        nullableLongAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
