package com.brarato.featureflags.remoteconfig

import com.squareup.moshi.Json

/**
 * A remote config value given per language, keyed by LanguageVariant.code. A language left out of
 * the JSON reads as null.
 */
data class RemoteConfigLanguageVariants<T>(
    @Json(name = "pl") val pl: T? = null,
    @Json(name = "ro") val ro: T? = null,
    @Json(name = "uk") val ua: T? = null,
    @Json(name = "ru") val ru: T? = null,
)
