package com.brarato.api.model.common

import com.squareup.moshi.Json

/** A text the server gives per language, keyed by LanguageVariant.code. A language left out reads as null. */
data class LanguageVariantText(
    @Json(name = "pl") val pl: String? = null,
    @Json(name = "ro") val ro: String? = null,
    @Json(name = "uk") val ua: String? = null,
    @Json(name = "ru") val ru: String? = null,
)
