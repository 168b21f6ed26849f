/*
 * Dagger factory for ApiErrorParser. It keeps a Provider of ApiResponseErrorDeserializer and, on
 * each get, asks that provider for a deserializer and passes it to the parser's constructor, so
 * get returns a new parser on every call. create wraps a provider in a new factory, and
 * newInstance builds a parser directly from an existing deserializer.
 */
package com.brarato.brarato2.model.error;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiErrorParser_Factory implements Factory<ApiErrorParser> {
  private final Provider<ApiResponseErrorDeserializer> apiResponseErrorDeserializerProvider;

  public ApiErrorParser_Factory(Provider<ApiResponseErrorDeserializer> apiResponseErrorDeserializerProvider) {
    this.apiResponseErrorDeserializerProvider = apiResponseErrorDeserializerProvider;
  }

  @Override
  public ApiErrorParser get() {
    return newInstance(apiResponseErrorDeserializerProvider.get());
  }

  public static ApiErrorParser_Factory create(
      Provider<ApiResponseErrorDeserializer> apiResponseErrorDeserializerProvider) {
    return new ApiErrorParser_Factory(apiResponseErrorDeserializerProvider);
  }

  public static ApiErrorParser newInstance(ApiResponseErrorDeserializer apiResponseErrorDeserializer) {
    return new ApiErrorParser(apiResponseErrorDeserializer);
  }
}
