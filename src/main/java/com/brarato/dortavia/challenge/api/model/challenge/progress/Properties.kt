/*
 * Holds a single leafletId, read from and written to JSON by a Moshi adapter.
 */
package com.brarato.dortavia.challenge.api.model.challenge.progress

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(val leafletId: Long)
