/*
 * Dagger factory for ApiResponseErrorDeserializer, the type that ApiErrorParser_Factory in turn
 * supplies to ApiErrorParser. Each get fetches a Moshi JsonAdapter for ApiResponseError from the
 * injected provider and builds a new deserializer around it. Whether that adapter is shared
 * between calls depends on the provider, not on this factory.
 */
package com.brarato.brarato2.model.error;

import dagger.internal.Factory;

import com.brarato.api.model.error.ApiResponseError;
import com.squareup.moshi.JsonAdapter;

import javax.inject.Provider;

public final class ApiResponseErrorDeserializer_Factory implements Factory<ApiResponseErrorDeserializer> {
  private final Provider<JsonAdapter<ApiResponseError>> jsonAdapterProvider;

  public ApiResponseErrorDeserializer_Factory(
      Provider<JsonAdapter<ApiResponseError>> jsonAdapterProvider) {
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  @Override
  public ApiResponseErrorDeserializer get() {
    return newInstance(jsonAdapterProvider.get());
  }

  public static ApiResponseErrorDeserializer_Factory create(
      Provider<JsonAdapter<ApiResponseError>> jsonAdapterProvider) {
    return new ApiResponseErrorDeserializer_Factory(jsonAdapterProvider);
  }

  public static ApiResponseErrorDeserializer newInstance(
      JsonAdapter<ApiResponseError> jsonAdapter) {
    return new ApiResponseErrorDeserializer(jsonAdapter);
  }
}
