/*
 * Extracts the API error model from a Retrofit HTTP failure's error body.
 */
package com.brarato.brarato2.model.error

import com.brarato.api.model.error.ApiResponseError
import retrofit2.HttpException

class ApiErrorParser(private val apiResponseErrorDeserializer: ApiResponseErrorDeserializer) {

    fun getApiErrorFromThrowable(throwable: Throwable): ApiResponseError? {
        // Other throwables have no response body, so they yield null.
        if (throwable !is HttpException) return null

        return apiResponseErrorDeserializer.deserializeApiResponseError(throwable.response()?.errorBody())
    }
}
