/*
 * Converts one JSON scalar into a WebViewEventValue by peeking at the token type first. Strings
 * become StringValue and booleans become BooleanValue. Numbers are read as Double and then split
 * into LongValue or DoubleValue. A JSON null gives null.
 */
package com.brarato.brarato2.webview.javascript.event

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util as MoshiErrors

class WebViewEventPropertyValueJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewEventValue>() {

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)
    private val numberAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): WebViewEventValue? =
        when (reader.peek()) {
            JsonReader.Token.STRING -> {
                // The elvis branch only satisfies the non-null type, because the peeked token is
                // already a string.
                val nonNullValue = stringAdapter.fromJson(reader) ?: throwNullValue(reader)
                WebViewEventValue.StringValue(nonNullValue)
            }
            JsonReader.Token.NUMBER -> {
                val number = numberAdapter.fromJson(reader) ?: throwNullValue(reader)
                number.toValue()
            }
            JsonReader.Token.BOOLEAN -> {
                val boolean = booleanAdapter.fromJson(reader) ?: throwNullValue(reader)
                WebViewEventValue.BooleanValue(boolean)
            }
            else -> {
                // Any other token must be a JSON null, which is consumed here; nextNull throws for
                // an object or an array.
                reader.nextNull<Any>()
                null
            }
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: WebViewEventValue?): Unit = throw NotImplementedError()

    private fun throwNullValue(reader: JsonReader): Nothing =
            throw MoshiErrors.unexpectedNull("value", "value", reader)

    private fun Double.toValue(): WebViewEventValue {
        // A number counts as whole when truncating it to Long and back gives the same Double. For
        // example, 3.0 gives LongValue(3), while 2.5 truncates to 2 and gives DoubleValue(2.5). A
        // value of 1e20 lies outside Long's range, clamps to Long.MAX_VALUE and so also stays a
        // DoubleValue.
        val isFractional = toLong().toDouble() != this

        return if (isFractional) {
            WebViewEventValue.DoubleValue(this)
        } else {
            WebViewEventValue.LongValue(toLong())
        }
    }

    private companion object
}
