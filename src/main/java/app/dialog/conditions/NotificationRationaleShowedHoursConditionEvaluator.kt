/*
 * Measures the whole hours since the later of the last rationale display and the last prompt
 * display, then checks them against a condition's exact value or inclusive bounds. The order of
 * cases is the same as in the interactions evaluator: exact value first, then both bounds, then
 * min alone, then max alone, and otherwise fail.
 */
package app.dialog.conditions

import app.notifications.NotificationPermissionPromptInfoProvider
import time.TimeProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import java.util.concurrent.TimeUnit

class NotificationRationaleShowedHoursConditionEvaluator(
    private val timeProvider: TimeProvider,
    private val notificationPermissionPromptInfoProvider: NotificationPermissionPromptInfoProvider,
) {
    fun evaluate(condition: ConditionModel.NotificationsConsentRationalesShowedHoursCondition): Boolean =
        hoursSinceLastRationaleShown().evaluateAgainst(condition)

    private fun hoursSinceLastRationaleShown(): Long {
        // Taking the later timestamp means that either kind of display restarts the hour count.
        val lastTimeRationaleShown = maxOf(
            notificationPermissionPromptInfoProvider.getLastRationaleShownTime(),
            notificationPermissionPromptInfoProvider.getLastPromptShownTime()
        )
        // toHours truncates, so 90 minutes (5,400,000 ms) gives 1 hour, and a max of 1 still
        // matches.
        return TimeUnit.MILLISECONDS.toHours(timeProvider.now() - lastTimeRationaleShown)
    }

    @Suppress("ComplexCondition")
    private fun Long.evaluateAgainst(condition: ConditionModel.NotificationsConsentRationalesShowedHoursCondition) =
        when {
            // A set value is compared exactly, so value 2 matches only the third hour after a
            // display.
            condition.value != null -> condition.value == this
            condition.min != null && condition.max != null ->
                condition.min!! <= this && this <= condition.max!!
            condition.min != null -> condition.min!! <= this
            condition.max != null -> condition.max!! >= this
            else -> false
        }
}
