/*
 * Callbacks a presenter uses to drive a loyalty-card screen through loading, cards, confirmations,
 * errors and closing.
 */
package app.loyalty3;

import com.brarato.api.model.priderel.LoyaltyCard;

public interface PrideRelView {

    void showLoading();

    void hideLoading();

    void showCard(LoyaltyCard card);

    void showCardDetails(LoyaltyCard card);

    void close();

    void showCardAdded(long confirmationResId, String cardCodeName);

    void showError(Throwable throwable);
}
