/*
 * Static helper that builds a LoyaltyCardOrderComparator, reading the ordered ids from the given
 * source at that moment.
 */
package app.loyalty2;

import dagger.internal.Factory;

public abstract class LoyaltyCardOrderComparatorFactory implements Factory<LoyaltyCardOrderComparator> {
    public static LoyaltyCardOrderComparator create(LoyaltyCardIdsSource brandInteractionIdsFetcher) {
        return new LoyaltyCardOrderComparator(brandInteractionIdsFetcher);
    }
}
