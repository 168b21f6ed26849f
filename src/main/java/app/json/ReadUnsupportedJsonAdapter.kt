package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.NotImplementedError as OperationNotImplementedError

/**
 * A [JsonAdapter] that does not support reading an instance.
 * Values are written with the adapter that [Moshi] provides for their runtime class.
 */
class ReadUnsupportedJsonAdapter<T>(private val moshi: Moshi) : JsonAdapter<T>() {

    /**
     * Reading always throws, so this adapter can only be used for writing.
     */
    override fun fromJson(reader: JsonReader): T = throw OperationNotImplementedError()

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: T?) = if (value == null) {
        throw NullPointerException("Value was null! Wrap in .nullSafe() to write nullable values.")
    } else {
        (moshi.adapter(value::class.java) as JsonAdapter<T>).toJson(writer, value)
    }
}
