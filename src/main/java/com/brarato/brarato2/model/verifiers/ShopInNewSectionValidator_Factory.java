/*
 * Dagger factory for ShopInNewSectionValidator, whose constructor is package-private, so code
 * outside this package builds the validator through here. Each get takes a TimeProvider from the
 * injected provider and returns a new validator around it.
 */
package com.brarato.brarato2.model.verifiers;

import dagger.internal.Factory;

import time.TimeProvider;

import javax.inject.Provider;

public final class ShopInNewSectionValidator_Factory implements Factory<ShopInNewSectionValidator> {
  private final Provider<TimeProvider> timeProvider;

  public ShopInNewSectionValidator_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public ShopInNewSectionValidator get() {
    return newInstance(timeProvider.get());
  }

  public static ShopInNewSectionValidator_Factory create(
      Provider<TimeProvider> timeProvider) {
    return new ShopInNewSectionValidator_Factory(timeProvider);
  }

  public static ShopInNewSectionValidator newInstance(TimeProvider timeProvider) {
    return new ShopInNewSectionValidator(timeProvider);
  }
}
