/*
 * Converts LeafletPageData to and from JSON for Moshi, which locates this adapter by its name
 * because the data class is annotated with generateAdapter = true. Property adapters are fetched
 * once at construction; fromJson streams the object into nullable locals and builds the data class
 * only after the closing brace, and toJson writes every property in a fixed order.
 */
package com.brarato.brarato2.activities.display.leaflet.model

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeafletPageDataJsonAdapter(moshi: Moshi) : JsonAdapter<LeafletPageData>() {
    /**
     * selectName matches keys against this list and returns their index, so the order here fixes
     * the branch numbers in fromJson's when.
     */
    private val options = JsonReader.Options.of("shop", "leaflet", "pageNumber", "leafletPage", "imageUri")
    private val shopAdapter = moshi.adapter<BaseBrandInfo>(BaseBrandInfo::class.java, emptySet(), "shop")
    private val leafletAdapter = moshi.adapter<LeafletBasicData>(LeafletBasicData::class.java, emptySet(), "leaflet")
    private val pageNumberAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "pageNumber")
    private val leafletPageAdapter = moshi.adapter<LeafletPage>(LeafletPage::class.java, emptySet(), "leafletPage")
    private val imageUriAdapter = moshi.adapter<String>(String::class.java, emptySet(), "imageUri")

    override fun fromJson(reader: JsonReader): LeafletPageData {
        reader.beginObject()
        var shop: BaseBrandInfo? = null
        var leaflet: LeafletBasicData? = null
        var pageNumber: Long? = null
        var leafletPage: LeafletPage? = null
        var imageUri: String? = null
        // A key seen twice keeps its last value, since each branch simply overwrites its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the five properties fails with a
                // JsonDataException naming the property, rather than counting as absent.
                0 -> shop = shopAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("shop", "shop", reader)
                1 -> leaflet = leafletAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("leaflet", "leaflet", reader)
                2 -> pageNumber = pageNumberAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("pageNumber", "pageNumber", reader)
                3 -> leafletPage = leafletPageAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("leafletPage", "leafletPage", reader)
                4 -> imageUri = imageUriAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("imageUri", "imageUri", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unconsumed, hence skipName first;
                    // skipValue then drops the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the whole object is read, so keys may come in any order;
        // the first absent one, in declaration order, throws JsonDataException.
        reader.endObject()
        return LeafletPageData(
            shop = shop ?: throw MoshiErrors.missingProperty("shop", "shop", reader),
            leaflet = leaflet ?: throw MoshiErrors.missingProperty("leaflet", "leaflet", reader),
            pageNumber = pageNumber ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            leafletPage = leafletPage ?: throw MoshiErrors.missingProperty("leafletPage", "leafletPage", reader),
            imageUri = imageUri ?: throw MoshiErrors.missingProperty("imageUri", "imageUri", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeafletPageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so fromJson reads back what this
        // writes.
        writer.beginObject()
        writer.name("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.name("leaflet")
        leafletAdapter.toJson(writer, value.leaflet)
        writer.name("pageNumber")
        pageNumberAdapter.toJson(writer, value.pageNumber)
        writer.name("leafletPage")
        leafletPageAdapter.toJson(writer, value.leafletPage)
        writer.name("imageUri")
        imageUriAdapter.toJson(writer, value.imageUri)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LeafletPageData)"
}
