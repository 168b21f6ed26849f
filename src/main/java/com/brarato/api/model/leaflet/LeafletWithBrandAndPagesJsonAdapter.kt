/*
 * Converts LeafletWithBrandAndPages to and from JSON, with one key per constructor property and
 * nested objects and lists handed to adapters fetched once from the Moshi instance in the
 * constructor. fromJson reads keys in any order into nullable locals and skips unknown ones. It
 * then checks that every property was seen before building the object. toJson emits all eleven
 * keys in declaration order, so the output order does not depend on the order of the input.
 */
package com.brarato.api.model.leaflet

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@SuppressWarnings("ktlint")
class LeafletWithBrandAndPagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeafletWithBrandAndPages>() {
    /**
     * The index selectName yields is the position in this list, so the when branches 0 to 10 must
     * stay aligned with it; inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumbnail",
            "availabilityPeriod", "hasClickUrl", "brand", "pages", "hasAlcohol", "lastPage",
            "previousIds", "hidden")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java,
            emptySet(), "thumbnail")

    private val optionalAvailabilityPeriodAdapter: JsonAdapter<OptionalAvailabilityPeriod> =
            moshi.adapter(OptionalAvailabilityPeriod::class.java, emptySet(),
            "availabilityPeriod")

    /**
     * This one Boolean adapter serves hasClickUrl, hasAlcohol and hidden; the "hasClickUrl" name
     * passed here belongs only to the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasClickUrl")

    private val brandAdapter: JsonAdapter<Brand> = moshi.adapter(Brand::class.java,
            emptySet(), "brand")

    /**
     * Types.newParameterizedType builds the List<LeafletPage> type, so Moshi returns a list
     * adapter that handles each element with the adapter it resolves for LeafletPage.
     */
    private val listOfLeafletPageAdapter: JsonAdapter<List<LeafletPage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LeafletPage::class.java),
            emptySet(), "pages")

    private val lastPageAdapter: JsonAdapter<LastPage> = moshi.adapter(LastPage::class.java,
            emptySet(), "lastPage")

    /**
     * Long::class.javaObjectType is used because list elements are boxed Long objects, unlike the
     * primitive long requested for id above.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "previousIds")

    /**
     * Capacity 46 matches the label exactly: 21 prefix characters, 24 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("LeafletWithBrandAndPages").append(')')
    }

    override fun fromJson(reader: JsonReader): LeafletWithBrandAndPages {
        var id: Long? = null
        var name: String? = null
        var thumbnail: Image? = null
        var availabilityPeriod: OptionalAvailabilityPeriod? = null
        var hasClickUrl: Boolean? = null
        var brand: Brand? = null
        var pages: List<LeafletPage>? = null
        var hasAlcohol: Boolean? = null
        var lastPage: LastPage? = null
        var previousIds: List<Long>? = null
        var hidden: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch throws unexpectedNull as soon as a key carries an explicit JSON null,
            // and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("id",
                        "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("name",
                        "name", reader)
                2 -> thumbnail = imageAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("thumbnail", "thumbnail", reader)
                3 -> availabilityPeriod = optionalAvailabilityPeriodAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("availabilityPeriod", "availabilityPeriod", reader)
                4 -> hasClickUrl = booleanAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("hasClickUrl", "hasClickUrl", reader)
                5 -> brand = brandAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("brand",
                        "brand", reader)
                6 -> pages = listOfLeafletPageAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("pages", "pages", reader)
                7 -> hasAlcohol = booleanAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("hasAlcohol", "hasAlcohol", reader)
                8 -> lastPage = lastPageAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("lastPage", "lastPage", reader)
                9 -> previousIds = listOfLongAdapter.fromJson(reader) ?: throw
                        MoshiErrors.unexpectedNull("previousIds", "previousIds", reader)
                10 -> hidden = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull("hidden",
                        "hidden", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value pending, so skipValue must follow to consume
                    // it, nested objects and arrays included, before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        // Absent keys are checked only after the closing brace, in declaration order, so with
        // several missing the earliest one is reported; for example, missing name and brand
        // reports name.
        reader.endObject()
        return LeafletWithBrandAndPages(
                id = id ?: throw MoshiErrors.missingProperty("id", "id", reader),
                name = name ?: throw MoshiErrors.missingProperty("name", "name", reader),
                thumbnail = thumbnail ?: throw MoshiErrors.missingProperty("thumbnail", "thumbnail",
                        reader),
                availabilityPeriod = availabilityPeriod ?: throw
                        MoshiErrors.missingProperty("availabilityPeriod", "availabilityPeriod", reader),
                hasClickUrl = hasClickUrl ?: throw MoshiErrors.missingProperty("hasClickUrl",
                        "hasClickUrl", reader),
                brand = brand ?: throw MoshiErrors.missingProperty("brand", "brand", reader),
                pages = pages ?: throw MoshiErrors.missingProperty("pages", "pages", reader),
                hasAlcohol = hasAlcohol ?: throw MoshiErrors.missingProperty("hasAlcohol",
                        "hasAlcohol", reader),
                lastPage = lastPage ?: throw MoshiErrors.missingProperty("lastPage", "lastPage",
                        reader),
                previousIds = previousIds ?: throw MoshiErrors.missingProperty("previousIds",
                        "previousIds", reader),
                hidden = hidden ?: throw MoshiErrors.missingProperty("hidden", "hidden", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LeafletWithBrandAndPages?) {
        // A null value throws instead of writing JSON null, and the message points callers to
        // nullSafe() for nullable use.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written unconditionally in declaration order, so the output always holds all
        // eleven; for example, an empty pages list is written as an empty array rather than left
        // out.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumbnail")
        imageAdapter.toJson(writer, value.thumbnail)
        writer.name("availabilityPeriod")
        optionalAvailabilityPeriodAdapter.toJson(writer, value.availabilityPeriod)
        writer.name("hasClickUrl")
        booleanAdapter.toJson(writer, value.hasClickUrl)
        writer.name("brand")
        brandAdapter.toJson(writer, value.brand)
        writer.name("pages")
        listOfLeafletPageAdapter.toJson(writer, value.pages)
        writer.name("hasAlcohol")
        booleanAdapter.toJson(writer, value.hasAlcohol)
        writer.name("lastPage")
        lastPageAdapter.toJson(writer, value.lastPage)
        writer.name("previousIds")
        listOfLongAdapter.toJson(writer, value.previousIds)
        writer.name("hidden")
        booleanAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }
}
