/*
 * Converts between JSON objects and LeafletPageWithStatusCellTypeProperties. At construction it
 * gets one sub-adapter per field type from Moshi, and both reads and writes share those adapters.
 * fromJson puts each recognised key into a nullable local and builds the object only after the
 * whole JSON object has been read, so all nine fields are required. toJson writes all nine keys in
 * a fixed order and uses the JSON key "brand" for the brandImage property.
 */
package com.brarato.api.model.search

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.brarato.api.model.leaflet.product.AvailabilityPeriod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class LeafletPageWithStatusCellTypePropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeafletPageWithStatusCellTypeProperties>() {
    /**
     * Key table for selectName. Each name's index here is its branch number in the when of
     * fromJson, so reordering or inserting names means renumbering those branches.
     */
    @Suppress("unused")
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "superscription", "thumbnail", "leafletId", "pageNumber", "link", "brand",
                "availabilityPeriod", "hasAlcohol")

    /**
     * A single String adapter serves all four string fields: title, superscription, thumbnail and
     * link.
     */
    @Suppress("unused")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Primitive long adapter: reading a leafletId that has a fractional part or does not fit in a
     * long fails.
     */
    @Suppress("unused")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "leafletId")

    /**
     * Primitive int adapter: a pageNumber such as 3000000000 is above Int.MAX_VALUE (2147483647),
     * so reading it fails.
     */
    @Suppress("unused")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pageNumber")

    /**
     * This adapter reads and writes the JSON key "brand", but the value is stored in the
     * brandImage property. The pairing must stay the same in options, fromJson and toJson.
     */
    @Suppress("unused")
    private val brandWithImageAdapter: JsonAdapter<BrandWithImage> = moshi.adapter(BrandWithImage::class.java,
            emptySet(), "brandImage"
    )

    @Suppress("unused")
    private val availabilityPeriodAdapter: JsonAdapter<AvailabilityPeriod>
    = moshi.adapter(AvailabilityPeriod::class.java, emptySet(), "availabilityPeriod")

    @Suppress("unused")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "hasAlcohol"
    )

    /**
     * The buffer size matches the output exactly: "GeneratedJsonAdapter(" is 21 characters, the
     * class name is 39 and ")" is 1, giving 61.
     */
    @Suppress("unused")
    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("LeafletPageWithStatusCellTypeProperties").append(')') 
}

    override fun fromJson(reader: JsonReader): LeafletPageWithStatusCellTypeProperties =
        reader.run {
            beginObject()
            // Each local stays null until its key is read, so a null left after the loop means the
            // key never appeared.
            var title: String? = null
            var superscription: String? = null
            var thumbnail: String? = null
            var leafletId: Long? = null
            var pageNumber: Int? = null
            var link: String? = null
            var brandImage: BrandWithImage? = null
            var availabilityPeriod: AvailabilityPeriod? = null
            var hasAlcohol: Boolean? = null

            while (hasNext()) {
                // selectName returns the key's index in options. For a key it does not know it
                // returns -1 and leaves the name unconsumed.
                when (selectName(options)) {
                    -1 -> {
                        // The name is consumed first, then the whole value, so extra fields from
                        // the server, nested ones included, are ignored.
                        skipName()
                        skipValue()
                    }
                    // A JSON null for a required field is an error. A repeated key simply
                    // overwrites the earlier value.
                    0 -> title = stringAdapter.fromJson(this) ?: throw unexpectedNull("title", "title", this)
                    1 ->
                        superscription = stringAdapter.fromJson(this) ?: throw unexpectedNull("superscription",
                                "superscription",
                                this
                        )
                    2 -> thumbnail = stringAdapter.fromJson(this) ?: throw unexpectedNull("thumbnail", "thumbnail",
                            this
                    )
                    3 -> leafletId = longAdapter.fromJson(this) ?: throw unexpectedNull("leafletId", "leafletId", this)
                    4 -> pageNumber = intAdapter.fromJson(this) ?: throw unexpectedNull("pageNumber", "pageNumber",
                            this
                    )
                    5 -> link = stringAdapter.fromJson(this) ?: throw unexpectedNull("link", "link", this)
                    // Errors here name both the property brandImage and the JSON key brand, so
                    // either can be found in a failure message.
                    6 ->
                        brandImage = brandWithImageAdapter.fromJson(this) ?: throw unexpectedNull("brandImage", "brand",
                                this
                        )
                    7 ->
                        availabilityPeriod = availabilityPeriodAdapter.fromJson(this) ?: throw unexpectedNull("availabilityPeriod", "availabilityPeriod", this)
                    8 ->
                        hasAlcohol = booleanAdapter.fromJson(this) ?: throw unexpectedNull("hasAlcohol", "hasAlcohol",
                                this
                        )
                }
            }
            // The closing brace must be consumed before returning, or the enclosing reader would
            // be left inside this object.
            endObject()
            // Missing keys are checked in constructor-argument order, so an empty object {} is
            // reported as missing title.
            LeafletPageWithStatusCellTypeProperties(
                title = title ?: throw missingProperty("title", "title", this),
                superscription = superscription ?: throw missingProperty("superscription", "superscription", this),
                thumbnail = thumbnail ?: throw missingProperty("thumbnail", "thumbnail", this),
                leafletId = leafletId ?: throw missingProperty("leafletId", "leafletId", this),
                pageNumber = pageNumber ?: throw missingProperty("pageNumber", "pageNumber", this),
                link = link ?: throw missingProperty("link", "link", this),
                brandImage = brandImage ?: throw missingProperty("brandImage", "brand", this),
                availabilityPeriod = availabilityPeriod
                    ?: throw missingProperty("availabilityPeriod", "availabilityPeriod", this),
                hasAlcohol = hasAlcohol ?: throw missingProperty("hasAlcohol", "hasAlcohol", this),
            )
        }

    override fun toJson(writer: JsonWriter, value_: LeafletPageWithStatusCellTypeProperties?) {
        // A null value is refused outright. Callers that need to write null must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Keys are written in the same order as options, and each value goes through the
            // shared adapter for its type.
            beginObject()
            name("title")
            stringAdapter.toJson(this, value_.title)
            name("superscription")
            stringAdapter.toJson(this, value_.superscription)
            name("thumbnail")
            stringAdapter.toJson(this, value_.thumbnail)
            name("leafletId")
            longAdapter.toJson(this, value_.leafletId)
            name("pageNumber")
            intAdapter.toJson(this, value_.pageNumber)
            name("link")
            stringAdapter.toJson(this, value_.link)
            name("brand")
            brandWithImageAdapter.toJson(this, value_.brandImage)
            name("availabilityPeriod")
            availabilityPeriodAdapter.toJson(this, value_.availabilityPeriod)
            name("hasAlcohol")
            booleanAdapter.toJson(this, value_.hasAlcohol)
            endObject()
        }
    }
}
