package com.brarato.brarato2.model.verifiers;

import notification.permission.prompt.Factory;

import time.TimeProvider;

import providers.InstanceProvider;

/**
 * Resolves the TimeProvider on every get(), so each validator receives whatever the provider
 * returns at that moment.
 */
public final class ShopInNewSectionValidator_Factory implements Factory<ShopInNewSectionValidator> {
  private final InstanceProvider<TimeProvider> timeProvider;

  public ShopInNewSectionValidator_Factory(InstanceProvider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public ShopInNewSectionValidator get() {
    return newInstance(timeProvider.get());
  }

  public static ShopInNewSectionValidator_Factory create(
      InstanceProvider<TimeProvider> timeProvider) {
    return new ShopInNewSectionValidator_Factory(timeProvider);
  }

  /**
   * The constructor is package-private, so other packages build validators through this method.
   */
  public static ShopInNewSectionValidator newInstance(TimeProvider timeProvider) {
    return new ShopInNewSectionValidator(timeProvider);
  }
}
