/*
 * Accepts a LoyaltyCard when its id is in a collection of ids. The ids are either read once from a
 * LoyaltyCardIdsSource at construction or passed in directly.
 */
package app.loyalty2;

import com.brarato.api.model.priderel.LoyaltyCard;

import java.util.Collection;

public class LoyaltyCardIdFilter implements LoyaltyCardFilter {
    private final Collection<String> cardIds;

    LoyaltyCardIdFilter(LoyaltyCardIdsSource brandInteractionIdsFetcher) {
        this(brandInteractionIdsFetcher.getIds());
    }

    LoyaltyCardIdFilter(Collection<String> cardIds) {
        this.cardIds = cardIds;
    }

    @Override
    public boolean matches(LoyaltyCard card) {
        return cardIds.contains(card.getId());
    }
}
