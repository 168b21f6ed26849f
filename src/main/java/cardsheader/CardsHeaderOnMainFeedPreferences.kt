package cardsheader

import app.preferences2.PreferenceHelper
import storage.Modifier

/** Whether the first loyalty-card count has decided the main feed's cards header. */
interface InitialCardsHeaderOnMainFeedSet {
    var isSet: Boolean
}

/** Whether the main feed shows the loyalty-cards header. */
interface ShowCardsHeaderOnMainFeedState {
    var show: Boolean
}

/** Stores both flags of the main feed's cards header. */
class CardsHeaderOnMainFeedPreferences(modifier: Modifier) :
    PreferenceHelper(modifier), InitialCardsHeaderOnMainFeedSet, ShowCardsHeaderOnMainFeedState {
    override var isSet: Boolean
        get() = getBoolean("initialCardsHeaderOnMainFeedSet", false)
        set(value) = putBoolean("initialCardsHeaderOnMainFeedSet", value)
    override var show: Boolean
        get() = getBoolean("showCardsHeaderOnMainFeed", false)
        set(value) = putBoolean("showCardsHeaderOnMainFeed", value)
}
