/*
 * Parses an HTTP error body as JSON into the API error model using Moshi.
 */
package com.brarato.brarato2.model.error

import com.brarato.api.model.error.ApiResponseError
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody

class ApiResponseErrorDeserializer(private val jsonAdapter: JsonAdapter<ApiResponseError>) {
    fun deserializeApiResponseError(body: ResponseBody?): ApiResponseError? =
            try {
                body?.string()?.let(jsonAdapter::fromJson)
            } catch (e: Exception) {
                // Read or parse failures yield null instead of propagating.
                null
            }
}
