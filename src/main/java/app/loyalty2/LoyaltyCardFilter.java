/*
 * A single-method predicate that decides whether a LoyaltyCard is accepted.
 */
package app.loyalty2;

import com.brarato.api.model.priderel.LoyaltyCard;

public interface LoyaltyCardFilter {
    boolean matches(LoyaltyCard card);
}
