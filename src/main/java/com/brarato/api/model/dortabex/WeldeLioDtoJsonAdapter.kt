/*
 * Converts WeldeLioDto to and from a JSON object, passing each nested value to an adapter that is
 * looked up once from the Moshi instance when this adapter is built. Reading takes keys in any
 * order and skips keys it does not know. After the closing brace it requires all four properties,
 * so a key that is absent and a key whose value is JSON null fail with different errors. Writing
 * always emits the four keys in a fixed order.
 */
package com.brarato.api.model.dortabex

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeldeLioDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeldeLioDto>() {
    /**
     * The position of each name here is the index that selectName returns, so 0 is phrase and 3 is
     * isMuted. Reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phrase",
        "brandExceptions",
        "selectedCategories",
        "isMuted",
    )

    /**
     * The nested adapters are resolved once here, so a type that Moshi cannot adapt fails when
     * this adapter is built rather than on the first read.
     */
    private val phraseInfoDtoAdapter: JsonAdapter<PhraseInfoDto> =
        moshi.adapter(PhraseInfoDto::class.java, emptySet(), "phrase")

    private val phraseBrandExceptionsDtoAdapter: JsonAdapter<PhraseBrandExceptionsDto> =
        moshi.adapter(
            PhraseBrandExceptionsDto::class.java,
            kotlin.collections.emptySet(),
            "brandExceptions"
        )

    /**
     * The list's element type is the boxed Long, because the element type of a parameterized List
     * has to be an object type.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        ),
        emptySet(),
        "selectedCategories"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isMuted")

    /**
     * Gives the text "GeneratedJsonAdapter(WeldeLioDto)" for logs and error messages.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WeldeLioDto").append(')')
    }

    /**
     * Each key overwrites its local, so a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WeldeLioDto {
        reader.beginObject()
        var phrase: PhraseInfoDto? = null
        var brandExceptions: PhraseBrandExceptionsDto? = null
        var selectedCategories: List<Long>? = null
        var isMuted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    phrase = phraseInfoDtoAdapter.fromJson(reader)
                    // A key that is present with a null value fails here, at once, rather than
                    // being treated as absent.
                    if (phrase == null) {
                        throw MoshiErrors.unexpectedNull(
                            "phrase",
                            "phrase",
                            reader
                        )
                    }
                }

                1 -> {
                    brandExceptions = phraseBrandExceptionsDtoAdapter.fromJson(reader)
                    if (brandExceptions == null) {
                        throw MoshiErrors.unexpectedNull(
                            "brandExceptions",
                            "brandExceptions",
                            reader
                        )
                    }
                }

                2 -> {
                    selectedCategories = listOfLongAdapter.fromJson(reader)
                    if (selectedCategories == null) {
                        throw MoshiErrors.unexpectedNull(
                            "selectedCategories",
                            "selectedCategories",
                            reader
                        )
                    }
                }

                3 -> {
                    isMuted = booleanAdapter.fromJson(reader)
                    if (isMuted == null) {
                        throw MoshiErrors.unexpectedNull("isMuted", "isMuted", reader)
                    }
                }

                -1 -> {
                    // Unknown keys need both the name and the value skipped so the reader stays
                    // aligned. In {"extra":[1,2],"isMuted":true}, the whole array is skipped and
                    // isMuted is still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the object closes, because keys can come in
        // any order.
        reader.endObject()
        return WeldeLioDto(
            phrase = phrase ?: throw MoshiErrors.missingProperty(
                "phrase",
                "phrase",
                reader
            ),
            brandExceptions = brandExceptions ?: throw MoshiErrors.missingProperty(
                "brandExceptions",
                "brandExceptions",
                reader
            ),
            selectedCategories = selectedCategories ?: throw MoshiErrors.missingProperty(
                "selectedCategories",
                "selectedCategories",
                reader
            ),
            isMuted = isMuted ?: throw MoshiErrors.missingProperty(
                "isMuted",
                "isMuted",
                reader
            ),
        )
    }

    /**
     * Null is refused, so nullable values must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WeldeLioDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("phrase")
        phraseInfoDtoAdapter.toJson(writer, value_.phrase)
        writer.name("brandExceptions")
        phraseBrandExceptionsDtoAdapter.toJson(writer, value_.brandExceptions)
        writer.name("selectedCategories")
        listOfLongAdapter.toJson(writer, value_.selectedCategories)
        writer.name("isMuted")
        booleanAdapter.toJson(writer, value_.isMuted)
        writer.endObject()
    }
}
