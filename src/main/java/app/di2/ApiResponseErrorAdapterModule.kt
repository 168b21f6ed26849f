/*
 * Builds a Moshi JSON adapter for ApiResponseError from the Moshi instance passed in.
 */
package app.di2

import com.brarato.api.model.error.ApiResponseError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ApiResponseErrorAdapterModule {

    fun provideApiResponseErrorAdapter(moshi: Moshi): JsonAdapter<ApiResponseError> = moshi.adapter(ApiResponseError::class.java)
}
