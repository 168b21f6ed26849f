/*
 * Saves the current time from TimeProvider by passing now() to RetryDelaySetter.setRetryDelay.
 */
package app.shoppinglist.product

import app.settings.sync.RetryDelaySetter
import time.TimeProvider

internal class ShoppingListTimestampUpdater(
    private val timeProvider: TimeProvider,
    private val shoppingListItemPreferencesSaver: RetryDelaySetter
) {
    fun saveCurrentTimestamp() = shoppingListItemPreferencesSaver.setRetryDelay(timeProvider.now())
}
