/*
 * Decides whether a shop still counts as new: the result is true when its publish time is at most
 * 72 hours before the TimeProvider's current time.
 */
package com.brarato.brarato2.model.verifiers;

import java.util.concurrent.TimeUnit;

import time.TimeProvider;

public class ShopInNewSectionValidator {

    private static final long HOW_LONG_SHOW_SHOP_AS_NEW_IN_MILLIS = TimeUnit.HOURS.toMillis(72);
    private final TimeProvider timeProvider;

    ShopInNewSectionValidator(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    /**
     * publishedTime must be in milliseconds on the same clock as timeProvider.now(). Example: a
     * now of 300,000,000 gives a cutoff of 300,000,000 − 259,200,000 = 40,800,000. A shop
     * published at 40,800,000 is still new because the bound is inclusive, and so is any later
     * time, including a future one.
     */
    public boolean showShopInNewSection(long publishedTime) {
        long timeBeforeShowInNewSectionFinished = timeProvider.now() - HOW_LONG_SHOW_SHOP_AS_NEW_IN_MILLIS;
        return timeBeforeShowInNewSectionFinished <= publishedTime;
    }
}
