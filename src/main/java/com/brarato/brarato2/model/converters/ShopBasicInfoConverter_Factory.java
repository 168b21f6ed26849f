/*
 * Dagger factory for ShopBasicInfoConverter, which needs no dependencies. create always returns
 * the one shared factory, while get and newInstance build a new converter on every call.
 */
package com.brarato.brarato2.model.converters;

import dagger.internal.Factory;

public final class ShopBasicInfoConverter_Factory implements Factory<ShopBasicInfoConverter> {
  @Override
  public ShopBasicInfoConverter get() {
    return newInstance();
  }

  public static ShopBasicInfoConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopBasicInfoConverter newInstance() {
    return new ShopBasicInfoConverter();
  }

  /**
   * The holder defers creating the shared factory until create first runs, and relies on
   * thread-safe JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final ShopBasicInfoConverter_Factory INSTANCE = new ShopBasicInfoConverter_Factory();
  }
}
