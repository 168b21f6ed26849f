/*
 * Static helper that builds a LoyaltyCardIdFilter from a LoyaltyCardIdsSource, so the ids are read
 * at that moment.
 */
package app.loyalty2;

import dagger.internal.Factory;

public abstract class LoyaltyCardIdFilterFactory implements Factory<LoyaltyCardIdFilter> {
    public static LoyaltyCardIdFilter create(LoyaltyCardIdsSource brandInteractionIdsFetcher) {
        return new LoyaltyCardIdFilter(brandInteractionIdsFetcher);
    }
}
