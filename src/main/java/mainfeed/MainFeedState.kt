/*
 * Main feed state per section: each subtype fixes its section and implements Availability or
 * Countable when it reports them.
 */
package mainfeed

sealed class MainFeedState {

    abstract val section: MainFeedSection

    /**
     * Carries no data, so a single object suffices.
     */
    data object ShoppingList : MainFeedState() {
        override val section = MainFeedSection.SHOPPING_LIST
    }

    data class PrideRel(
        val showPrideRelHeaderOnOldMainFeedState: Boolean,
        val cardsCount: Long,
    ) : MainFeedState() {
        override val section = MainFeedSection.LOYALTY_CARDS
    }

    data class Expenses(override val isAvailable: Boolean, val showExpensesHeaderOnOldMainFeedState: Boolean) :
        MainFeedState(),
        Availability {

        override val section = MainFeedSection.EXPENSES
    }

    /**
     * Maps to OBSERVED_PHRASES and is the only state that implements both Availability and
     * Countable.
     */
    data class DortaBex(override val isAvailable: Boolean, override val count: Int) :
        MainFeedState(),
        Availability,
        Countable {

        override val section = MainFeedSection.OBSERVED_PHRASES
    }
}
