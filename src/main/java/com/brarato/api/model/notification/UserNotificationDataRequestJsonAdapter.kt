/*
 * Writes UserNotificationDataRequest to JSON for Moshi, while reading throws
 * UnsupportedOperationException, so the type can only be sent. One String adapter serves every
 * string field, and the content map goes through Moshi's adapter for Map<String, Any>.
 */
package com.brarato.api.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserNotificationDataRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserNotificationDataRequest>() {
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pushId")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(UserNotificationDataRequest)"

    /**
     * Any attempt to parse this type from a response fails here.
     */
    override fun fromJson(reader: JsonReader): UserNotificationDataRequest =
        throw UnsupportedOperationException("UserNotificationDataRequest is only sent")

    override fun toJson(writer: JsonWriter, value_: UserNotificationDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushId")
        stringAdapter.toJson(writer, value_.pushId)
        writer.name("title")
        // title may be null: nullSafe writes JSON null for it, whereas the plain adapter used for
        // pushId, source and type has no such wrapper.
        stringAdapter.nullSafe().toJson(writer, value_.title)
        writer.name("content")
        mapOfStringAnyAdapter.toJson(writer, value_.content)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("receivedDate")
        // receivedDate goes straight to the writer as a number, without an adapter.
        writer.value(value_.receivedDate)
        writer.endObject()
    }
}
