/*
 * Converts WeldeLioLeafletPageWithStatusCellTypeProperties to and from a JSON object with ten
 * keys, using Moshi's streaming reader and writer. The constructor asks the Moshi instance once
 * for one delegate adapter per field type, and both directions reuse them. fromJson collects each
 * key's value into a nullable local and builds the object only after the whole JSON object has
 * been read. toJson writes every property in a fixed order. The options table links the two sides,
 * because the index that selectName returns picks the branch in fromJson.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.brarato.api.model.search.BrandWithImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeldeLioLeafletPageWithStatusCellTypePropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeldeLioLeafletPageWithStatusCellTypeProperties>() {
    /**
     * The position of each name is its branch number in fromJson, so "title" is 0 and "hasAlcohol"
     * is 9. Inserting or reordering a name shifts every later index, and the when branches must
     * then be renumbered to match, or values land in the wrong local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "superscription",
        "thumbnail",
        "leafletId",
        "pageNumber",
        "link",
        "brand",
        "availabilityPeriod",
        "subscriptionOfferId",
        "hasAlcohol",
    )

    /**
     * This one String adapter serves title, superscription, thumbnail, link and
     * subscriptionOfferId. The last argument only labels the lookup and is not a JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * javaPrimitiveType is non-null for Long, Int and Boolean, so the !! here and below cannot
     * fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "leafletId",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "pageNumber",
    )

    /**
     * Labelled "brandImage" after the Kotlin property, while the JSON key it reads and writes is
     * "brand".
     */
    private val brandWithImageAdapter: JsonAdapter<BrandWithImage> = moshi.adapter(
        BrandWithImage::class.java,
        emptySet(),
        "brandImage",
    )

    private val availabilityPeriodAdapter: JsonAdapter<AvailabilityPeriod> = moshi.adapter(
        AvailabilityPeriod::class.java,
        emptySet(),
        "availabilityPeriod",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "hasAlcohol",
    )

    /**
     * The capacity of 75 covers the 69 characters built here (21 + 47 + 1), so the builder never
     * needs to grow.
     */
    override fun toString(): String = buildString(
        capacity = 75,
    ) {
        append("GeneratedJsonAdapter(")
        append("WeldeLioLeafletPageWithStatusCellTypeProperties")
        append(')')
    }

    /**
     * Accepts the keys in any order. A duplicate key overwrites the earlier value, so
     * {"pageNumber":1,"pageNumber":2} leaves pageNumber = 2.
     */
    override fun fromJson(reader: JsonReader): WeldeLioLeafletPageWithStatusCellTypeProperties {
        // Each local starts null to mean "not yet seen". The constructor call at the end turns any
        // local that is still null into a missing-property error.
        var title: String? = null
        var superscription: String? = null
        var leafletThumbnail: String? = null
        var leafletId: Long? = null
        var pageNumber: Int? = null
        var link: String? = null
        var brandImage: BrandWithImage? = null
        var availabilityPeriod: AvailabilityPeriod? = null
        var subscriptionOfferId: String? = null
        var hasAlcohol: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is refused at once with unexpectedNull, naming both the
                // property and the key, instead of being treated as an absent key.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "title", "title", reader,
                    )

                1 -> superscription = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "superscription", "superscription", reader,
                    )

                2 -> leafletThumbnail = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "thumbnail", "thumbnail", reader,
                    )

                3 -> leafletId = longAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "leafletId", "leafletId", reader,
                    )

                4 -> pageNumber = intAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "pageNumber", "pageNumber", reader,
                    )

                5 -> link = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("link", "link", reader)

                // Key "brand" fills brandImage. The error reports both names, so a message can be
                // traced from either the Kotlin side or the JSON side.
                6 -> brandImage = brandWithImageAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "brandImage", "brand", reader,
                    )

                7 -> availabilityPeriod = availabilityPeriodAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "availabilityPeriod",
                        "availabilityPeriod",
                        reader,
                    )

                8 -> subscriptionOfferId = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "subscriptionOfferId",
                        "subscriptionOfferId",
                        reader,
                    )

                9 -> hasAlcohol = booleanAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull(
                        "hasAlcohol", "hasAlcohol", reader,
                    )

                -1 -> {
                    // An unknown key gives -1. Its name and its whole value, nested objects
                    // included, are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The loop above stops only when hasNext reports no more keys
        // in this object.
        reader.endObject()
        // All ten properties are required and none has a default. For example, an object without
        // "link" reaches here with link still null and fails with missingProperty for "link", even
        // if every other key was present.
        return WeldeLioLeafletPageWithStatusCellTypeProperties(
            title = title
                ?: throw MoshiErrors.missingProperty(
                    "title", "title", reader,
                ),
            superscription = superscription
                ?: throw MoshiErrors.missingProperty("superscription", "superscription", reader),
            thumbnail = leafletThumbnail
                ?: throw MoshiErrors.missingProperty(
                    "thumbnail", "thumbnail", reader,
                ),
            leafletId = leafletId
                ?: throw MoshiErrors.missingProperty("leafletId", "leafletId", reader),
            pageNumber = pageNumber
                ?: throw MoshiErrors.missingProperty("pageNumber", "pageNumber", reader),
            link = link
                ?: throw MoshiErrors.missingProperty("link", "link", reader),
            brandImage = brandImage
                ?: throw MoshiErrors.missingProperty("brandImage", "brand", reader),
            availabilityPeriod = availabilityPeriod
                ?: throw MoshiErrors.missingProperty(
                    "availabilityPeriod",
                    "availabilityPeriod",
                    reader,
                ),
            subscriptionOfferId = subscriptionOfferId
                ?: throw MoshiErrors.missingProperty(
                    "subscriptionOfferId", "subscriptionOfferId", reader,
                ),
            hasAlcohol = hasAlcohol
                ?: throw MoshiErrors.missingProperty("hasAlcohol", "hasAlcohol", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeldeLioLeafletPageWithStatusCellTypeProperties?,
    ) {
        // A null value is refused rather than written as JSON null. Nothing has been written yet
        // when this throws.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All ten keys are written in the same spelling as the options table, so the output reads
        // back through fromJson.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name("superscription")
        stringAdapter.toJson(
            writer,
            value_.superscription,
        )
        writer.name("thumbnail")
        stringAdapter.toJson(
            writer,
            value_.thumbnail,
        )
        writer.name("leafletId")
        longAdapter.toJson(
            writer,
            value_.leafletId,
        )
        writer.name("pageNumber")
        intAdapter.toJson(
            writer,
            value_.pageNumber,
        )
        writer.name("link")
        stringAdapter.toJson(
            writer,
            value_.link,
        )
        // The brandImage property goes out under "brand", matching index 6 in options.
        writer.name("brand")
        brandWithImageAdapter.toJson(
            writer,
            value_.brandImage,
        )
        writer.name("availabilityPeriod")
        availabilityPeriodAdapter.toJson(
            writer,
            value_.availabilityPeriod,
        )
        writer.name("subscriptionOfferId")
        stringAdapter.toJson(
            writer,
            value_.subscriptionOfferId,
        )
        writer.name("hasAlcohol")
        booleanAdapter.toJson(
            writer,
            value_.hasAlcohol,
        )
        writer.endObject()
    }
}
