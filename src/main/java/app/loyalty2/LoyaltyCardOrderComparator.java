/*
 * Orders LoyaltyCards by where their ids appear in a list. The list is read once from a
 * LoyaltyCardIdsSource or passed in directly.
 */
package app.loyalty2;

import com.brarato.api.model.priderel.LoyaltyCard;

import java.util.Comparator;
import java.util.List;

public class LoyaltyCardOrderComparator implements Comparator<LoyaltyCard> {

    private final List<String> orderedIds;

    LoyaltyCardOrderComparator(LoyaltyCardIdsSource loyaltyCardIdsSource) {
        this(loyaltyCardIdsSource.getIds());
    }

    LoyaltyCardOrderComparator(List<String> orderedIds) {
        this.orderedIds = orderedIds;
    }

    /**
     * indexOf returns the first match, so a duplicated id uses its earliest position; -1 means the
     * id is absent.
     */
    private int positionOf(LoyaltyCard loyaltyCard) {
        return orderedIds.indexOf(loyaltyCard.getId());
    }

    // Cards missing from the ordered ids are placed last.
    @Override
    public int compare(LoyaltyCard loyaltyCard, LoyaltyCard anotherLoyaltyCard) {
        int firstCardPosition = positionOf(loyaltyCard);
        int secondCardPosition = positionOf(anotherLoyaltyCard);
        if (firstCardPosition < 0 && secondCardPosition < 0) return 0;
        if (firstCardPosition < 0) return 1;
        if (secondCardPosition < 0) return -1;
        // Both positions are non-negative list indices here, so the subtraction cannot overflow.
        // For example, ids at 2 and 5 give -3, which sorts the first card earlier.
        return firstCardPosition - secondCardPosition;
    }
}
