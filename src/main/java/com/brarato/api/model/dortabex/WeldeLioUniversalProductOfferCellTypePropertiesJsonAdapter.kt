/*
 * Converts WeldeLioUniversalProductOfferCellTypeProperties to and from a JSON object with seven
 * required keys. The nested offer and brand objects go through Moshi adapters for
 * UniversalProductOfferDto and BrandWithImage, four text fields share a single String adapter, and
 * hasAlcohol uses a Boolean adapter. fromJson collects each value into a nullable local as keys
 * arrive in any order, then builds the object after endObject and throws for any absent key. The
 * JSON key "brand" is bound to the Kotlin property brandImage in both directions.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.search.BrandWithImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeldeLioUniversalProductOfferCellTypePropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeldeLioUniversalProductOfferCellTypeProperties>() {
    /**
     * The position of each name in this list is the result selectName returns, and the when
     * branches 0 to 6 rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offer",
        "brand",
        "title",
        "superscription",
        "link",
        "subscriptionOfferId",
        "hasAlcohol",
    )

    private val universalProductOfferDtoAdapter: JsonAdapter<UniversalProductOfferDto> =
        moshi.adapter(UniversalProductOfferDto::class.java, emptySet(), "offer")

    /**
     * The hint "brandImage" is the property name, even though the JSON key is "brand".
     */
    private val brandWithImageAdapter: JsonAdapter<BrandWithImage> =
        moshi.adapter(BrandWithImage::class.java, emptySet(), "brandImage")

    /**
     * This adapter is shared by title, superscription, link and subscriptionOfferId, because all
     * four are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This adapter is used only for hasAlcohol.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasAlcohol")

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("WeldeLioUniversalProductOfferCellTypeProperties")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): WeldeLioUniversalProductOfferCellTypeProperties {
        var offer: UniversalProductOfferDto? = null
        var brand: BrandWithImage? = null
        var title: String? = null
        var superscription: String? = null
        var link: String? = null
        var subscriptionOfferId: String? = null
        var hasAlcohol: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the seven, such as "price", are skipped together with their
                    // values, so extra fields never cause parsing to fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offer =
                        universalProductOfferDtoAdapter.fromJson(reader)
                            ?: throw MoshiErrors.unexpectedNull("offer", "offer", reader)
                }

                1 -> {
                    // Errors name the property "brandImage" together with the JSON key "brand", so
                    // the messages show both names.
                    brand =
                        brandWithImageAdapter.fromJson(reader)
                            ?: throw MoshiErrors.unexpectedNull("brandImage", "brand", reader)
                }

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("title", "title", reader)

                3 -> superscription = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("superscription", "superscription", reader)

                // An explicit null throws at its key; for example, "link":null fails before any
                // later keys are read.
                4 -> link = stringAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("link", "link", reader)

                5 -> subscriptionOfferId = stringAdapter.fromJson(
                    reader,
                )
                    ?: throw MoshiErrors.unexpectedNull("subscriptionOfferId", "subscriptionOfferId", reader)

                6 -> hasAlcohol = booleanAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "hasAlcohol",
                    "hasAlcohol",
                    reader,
                )

                else -> {}
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty, and the first absent key in argument order is the one
        // reported; with only offer and brand present, the error names title.
        return WeldeLioUniversalProductOfferCellTypeProperties(
            offer = offer ?: throw MoshiErrors.missingProperty("offer", "offer", reader),
            brandImage = brand ?: throw MoshiErrors.missingProperty("brandImage", "brand", reader),
            title = title ?: throw MoshiErrors.missingProperty("title", "title", reader),
            superscription = superscription ?: throw MoshiErrors.missingProperty("superscription", "superscription", reader),
            link = link ?: throw MoshiErrors.missingProperty("link", "link", reader),
            subscriptionOfferId = subscriptionOfferId ?: throw MoshiErrors.missingProperty(
                "subscriptionOfferId",
                "subscriptionOfferId",
                reader,
            ),
            hasAlcohol = hasAlcohol ?: throw MoshiErrors.missingProperty(
                "hasAlcohol",
                "hasAlcohol",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeldeLioUniversalProductOfferCellTypeProperties?,
    ) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        // Keys are written in the same order as the options table, regardless of the order in the
        // input.
        writer.beginObject()
        writer.name("offer")
        universalProductOfferDtoAdapter.toJson(
            writer,
            value_.offer,
        )
        // The value is written under "brand" to mirror the read side, so a round trip keeps the
        // JSON key name.
        writer.name("brand")
        brandWithImageAdapter.toJson(
            writer,
            value_.brandImage,
        )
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
        writer.name("link")
        stringAdapter.toJson(
            writer,
            value_.link,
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
