package com.brarato.brarato2.model.error;

import notification.permission.prompt.Factory;

import com.brarato.api.model.error.ApiResponseError;
import com.squareup.moshi.JsonAdapter;

import providers.InstanceProvider;

/**
 * Keeps the provider rather than an adapter, so the JSON adapter is resolved on each get().
 */
public final class ApiResponseErrorDeserializer_Factory implements Factory<ApiResponseErrorDeserializer> {
  private final InstanceProvider<JsonAdapter<ApiResponseError>> jsonAdapterProvider;

  public ApiResponseErrorDeserializer_Factory(
      InstanceProvider<JsonAdapter<ApiResponseError>> jsonAdapterProvider) {
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  @Override
  public ApiResponseErrorDeserializer get() {
    // A new deserializer per call; whether the adapter is shared is up to the provider.
    return newInstance(jsonAdapterProvider.get());
  }

  public static ApiResponseErrorDeserializer_Factory create(
      InstanceProvider<JsonAdapter<ApiResponseError>> jsonAdapterProvider) {
    return new ApiResponseErrorDeserializer_Factory(jsonAdapterProvider);
  }

  public static ApiResponseErrorDeserializer newInstance(
      JsonAdapter<ApiResponseError> jsonAdapter) {
    return new ApiResponseErrorDeserializer(jsonAdapter);
  }
}
