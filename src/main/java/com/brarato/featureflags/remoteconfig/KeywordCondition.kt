package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * A tree of keyword checks from receipt_detection_keywords: each node joins its keywords and its
 * nested conditions with its operator.
 */
data class KeywordCondition(
    @Json(name = "operator") val operator: Operator,
    @Json(name = "keywords") val keywords: List<String>? = null,
    @Json(name = "conditions") val conditions: List<KeywordCondition>? = null,
) {
    enum class Operator { AND, OR }
}
