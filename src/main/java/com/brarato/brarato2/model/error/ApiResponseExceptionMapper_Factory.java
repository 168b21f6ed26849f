/*
 * Dagger factory for ApiResponseExceptionMapper. get obtains an ApiErrorParser from its provider
 * and wraps it in a new mapper on each call. create and newInstance let generated components build
 * either the factory or the mapper directly.
 */
package com.brarato.brarato2.model.error;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiResponseExceptionMapper_Factory implements Factory<ApiResponseExceptionMapper> {
  private final Provider<ApiErrorParser> apiErrorParserProvider;

  public ApiResponseExceptionMapper_Factory(Provider<ApiErrorParser> apiErrorParserProvider) {
    this.apiErrorParserProvider = apiErrorParserProvider;
  }

  @Override
  public ApiResponseExceptionMapper get() {
    return newInstance(apiErrorParserProvider.get());
  }

  public static ApiResponseExceptionMapper_Factory create(
      Provider<ApiErrorParser> apiErrorParserProvider) {
    return new ApiResponseExceptionMapper_Factory(apiErrorParserProvider);
  }

  public static ApiResponseExceptionMapper newInstance(ApiErrorParser apiErrorParser) {
    return new ApiResponseExceptionMapper(apiErrorParser);
  }
}
