/*
 * Clears the rate-app dialog's leaflet, receipt and shopping-list goals and its stored
 * preferences, but only when the update count is an exact multiple of an interval read from a flag
 * provider.
 */
package app.dialog.reset

import app.main.ExpiryFlagProvider
import db.RateAppPreferencesRemover
import goals.LeafletGoalsRemover
import goals.ReceiptGoalsRemover
import goals.ShoppingListGoalsRemover
import updates.NumberOfUpdatesProvider

class RateAppDialogInfoRemover(
    private val numberOfUpdatesProvider: NumberOfUpdatesProvider,
    private val updatesToResetRateAppDialogDataProvider: ExpiryFlagProvider,
    private val rateAppLeafletGoalsRemover: LeafletGoalsRemover,
    private val rateAppReceiptGoalsRemover: ReceiptGoalsRemover,
    private val rateAppShoppingListGoalsRemover: ShoppingListGoalsRemover,
    private val rateAppPreferencesRemover: RateAppPreferencesRemover,
) {

    // True on every n-th update, n being given by the provider
    private fun shouldReset() = numberOfUpdatesProvider.getNumberOfUpdates() % updatesToResetRateAppDialogDataProvider.getRefreshIntervalMillis() == 0L

    /**
     * With an interval of 5, a count of 10 or 0 clears everything and 12 clears nothing. An
     * interval of 0 makes the Long % throw ArithmeticException. The goals are cleared first, then
     * the preference values and then their keys.
     */
    fun reset() {
        if (shouldReset()) {
            rateAppLeafletGoalsRemover.resetGoals()
            rateAppReceiptGoalsRemover.resetGoals()
            rateAppShoppingListGoalsRemover.resetGoals()
            rateAppPreferencesRemover.clearPreferences()
            rateAppPreferencesRemover.clearPreferencesKeys()
        }
    }
}
