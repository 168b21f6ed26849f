/*
 * Fixes the cards header visibility on the first call and returns that stored choice on every
 * later call.
 */
package app.main2

import cardsheader.InitialCardsHeaderOnMainFeedSet
import cardsheader.ShowCardsHeaderOnMainFeedState

class CardsHeaderOnMainFeedEvaluator(
    private val initialCardsHeaderOnMainFeedSet: InitialCardsHeaderOnMainFeedSet,
    private val showCardsHeaderOnMainFeedState: ShowCardsHeaderOnMainFeedState
) {
    fun shouldShowCardsHeader(cardsCount: Long): Boolean {
        if (initialCardsHeaderOnMainFeedSet.isSet.not()) {
            // Example: a first count of 0 stores false, so a later count of 5 still returns false
            // while isSet stays true.
            showCardsHeaderOnMainFeedState.show = cardsCount > 0
            initialCardsHeaderOnMainFeedSet.isSet = true
        }

        return showCardsHeaderOnMainFeedState.show
    }
}
