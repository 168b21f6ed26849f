/*
 * Clears the share dialog's state and then the recorded share actions, but only when the update
 * count is an exact multiple of an interval read from a flag provider.
 */
package app.dialog.reset

import app.main.IntervalFlagProvider
import sharedialog.ShareDialogReset
import updates.NumberOfUpdatesProvider
import shareactions.ShareActionsInfoRemover

class ShareDialogInfoRemover(
    private val updatesToResetShareDialogInfoProvider: IntervalFlagProvider,
    private val numberOfUpdatesProvider: NumberOfUpdatesProvider,
    private val shareActionsInfoRemover: ShareActionsInfoRemover,
    private val shareDialogInfoRemover: ShareDialogReset,
) {

    // True on every n-th update, n being given by the provider
    private fun shouldReset() = numberOfUpdatesProvider.getNumberOfUpdates() % updatesToResetShareDialogInfoProvider.getTimeoutMillis() == 0L

    /**
     * With an interval of 3, counts 3 and 6 reset and 4 does not. An interval of 0 makes % throw
     * ArithmeticException.
     */
    fun reset() {
        if (shouldReset()) {
            shareDialogInfoRemover.clearShareDialogState()
            shareActionsInfoRemover.resetShareActions()
        }
    }
}
