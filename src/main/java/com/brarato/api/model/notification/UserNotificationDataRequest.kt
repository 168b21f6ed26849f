package com.brarato.api.model.notification

import com.squareup.moshi.JsonClass

/** A notification the user was shown: its push id, title, content, source, type and time received (seconds). */
@JsonClass(generateAdapter = true)
data class UserNotificationDataRequest(
    val pushId: String,
    val title: String?,
    val content: Map<String, Any?>,
    val source: String,
    val type: String,
    val receivedDate: Long,
)
