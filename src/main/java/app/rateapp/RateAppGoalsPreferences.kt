package app.rateapp

import app.preferences2.PreferenceHelper
import goals.LeafletGoalsRemover
import goals.ReceiptGoalsRemover
import goals.ShoppingListGoalsRemover
import rateapp.RateAppLeafletGoalsSaver
import storage.Modifier

/**
 * The leaflet counts that lead to the rate-app prompt; a fully seen leaflet adds one through
 * saveGoals. Counts never stored read as 0.
 */
class RateAppLeafletGoalsPreferences(modifier: Modifier) :
    PreferenceHelper(modifier), RateAppLeafletGoals, RateAppLeafletGoalsSaver, LeafletGoalsRemover {

    override fun getLeafletEnterCount(): Int = getInt("rateAppLeafletEnterCount", 0)

    override fun getNumberOfFullySeenLeaflets(): Int = getInt("rateAppFullySeenLeafletsCount", 0)

    override fun saveGoals() = putInt("rateAppFullySeenLeafletsCount", getNumberOfFullySeenLeaflets() + 1)

    override fun resetGoals() {
        remove("rateAppLeafletEnterCount")
        remove("rateAppFullySeenLeafletsCount")
    }
}

/** The shopping-list counts that lead to the rate-app prompt; never stored reads as 0. */
class RateAppShoppingListGoalsPreferences(modifier: Modifier) :
    PreferenceHelper(modifier), RateAppShoppingListGoals, ShoppingListGoalsRemover {

    override fun getProductAddCount(): Int = getInt("rateAppProductAddCount", 0)

    override fun getShoppingListEnterCount(): Int = getInt("rateAppShoppingListEnterCount", 0)

    override fun resetGoals() {
        remove("rateAppProductAddCount")
        remove("rateAppShoppingListEnterCount")
    }
}

/** The receipt count that leads to the rate-app prompt; never stored reads as 0. */
class RateAppReceiptGoalsPreferences(modifier: Modifier) :
    PreferenceHelper(modifier), RateAppReceiptGoals, ReceiptGoalsRemover {

    override fun getReceiptScanSendClickCount(): Int = getInt("rateAppReceiptScanSendClickCount", 0)

    override fun resetGoals() = remove("rateAppReceiptScanSendClickCount")
}
