/*
 * Converts UpdateUserRequest to and from a JSON object with seven optional keys, each of which may
 * be null. fromJson records in a bitmask which keys appeared. If all seven appeared, it calls the
 * constructor directly. Otherwise it reflectively calls Kotlin's default-argument constructor and
 * passes the mask, so absent properties take their declared defaults. That constructor is looked
 * up once and cached in constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.brarato.api.model.user

import com.squareup.moshi.internal.Util as MoshiErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class UpdateUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserRequest>() {
    /**
     * Index i here clears bit 1 shl i of the mask in fromJson. The key order, the branch numbers
     * and the bit values must therefore stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "pushId", "clevertapId", "adUserUuid", "adBlockDetected",
        "cmpConsent", "aaid"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "username")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "adblockDetected")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateUserRequest").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<UpdateUserRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateUserRequest {
        var username: String? = null
        var pushId: String? = null
        var clevertapId: String? = null
        var adUserUuid: String? = null
        var adblockDetected: Int? = null
        var cmpConsent: String? = null
        var aaid: String? = null
        // Each bit still set marks a property absent from the JSON, to be filled with its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, because an explicit
                    // null counts as present.
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    pushId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    clevertapId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    adUserUuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    adblockDetected = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    cmpConsent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    aaid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all seven keys clears bits 0 to 6, and -1 with 0x7F cleared equals -128. Only
        // then can every argument be passed directly. A duplicate key clears the same bit again,
        // so it is not counted twice.
        if (mask == -128) {
            @Suppress("UNCHECKED_CAST")
            return UpdateUserRequest(
                username = username,
                pushId = pushId,
                clevertapId = clevertapId,
                adUserUuid = adUserUuid,
                adblockDetected = adblockDetected,
                cmpConsent = cmpConsent,
                aaid = aaid
            )
        } else {
            // The parameter list holds the seven property types in declaration order, with Integer
            // for the nullable Int. A primitive int for the mask comes next, and the marker type
            // comes last.
            val localConstructor: Constructor<UpdateUserRequest> = this.constructorRef
                ?: UpdateUserRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON with only "name" and "aaid" gives mask -1 with 0x41 cleared, which is
            // -66. Bits 1 to 5 stay set, so pushId through cmpConsent take their defaults. The
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                username,
                pushId,
                clevertapId,
                adUserUuid,
                adblockDetected,
                cmpConsent,
                aaid,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateUserRequest?) {
        // A null value is rejected rather than written; wrap this adapter with nullSafe() to
        // handle nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("pushId")
        nullableStringAdapter.toJson(writer, value.pushId)
        writer.name("clevertapId")
        nullableStringAdapter.toJson(writer, value.clevertapId)
        writer.name("adUserUuid")
        nullableStringAdapter.toJson(writer, value.adUserUuid)
        writer.name("adBlockDetected")
        nullableIntAdapter.toJson(writer, value.adblockDetected)
        writer.name("cmpConsent")
        nullableStringAdapter.toJson(writer, value.cmpConsent)
        writer.name("aaid")
        nullableStringAdapter.toJson(writer, value.aaid)
        writer.endObject()
    }
}
