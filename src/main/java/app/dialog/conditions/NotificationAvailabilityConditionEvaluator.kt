/*
 * Matches a boolean condition against the availability checker's isAvailable result, so an
 * expected false is met when notifications are reported unavailable.
 */
package app.dialog.conditions

import notifications.NotificationAvailabilityChecker
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class NotificationAvailabilityConditionEvaluator(private val notificationAvailabilityChecker: NotificationAvailabilityChecker) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean =
        condition.value == notificationAvailabilityChecker.isAvailable()
}
