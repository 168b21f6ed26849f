/*
 * Dagger factory for BrateLorAddDeeplinkDataToAddRequestConverter, whose constructor takes no
 * arguments. create hands out one shared factory that is built lazily, while get and newInstance
 * create a new converter each time.
 */
package com.brarato.brarato2.model.shoppinglist.request;

import dagger.internal.Factory;

public final class BrateLorAddDeeplinkDataToAddRequestConverter_Factory implements Factory<BrateLorAddDeeplinkDataToAddRequestConverter> {
  @Override
  public BrateLorAddDeeplinkDataToAddRequestConverter get() {
    return newInstance();
  }

  public static BrateLorAddDeeplinkDataToAddRequestConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrateLorAddDeeplinkDataToAddRequestConverter newInstance() {
    return new BrateLorAddDeeplinkDataToAddRequestConverter();
  }

  /**
   * Initialisation-on-demand holder: INSTANCE is built the first time create touches this class.
   */
  private static final class InstanceHolder {
    private static final BrateLorAddDeeplinkDataToAddRequestConverter_Factory INSTANCE = new BrateLorAddDeeplinkDataToAddRequestConverter_Factory();
  }
}
