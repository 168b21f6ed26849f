/*
 * Compares the main-screen interaction count from the prompt info provider with a condition's
 * exact value or bounds.
 */
package app.dialog.conditions

import app.notifications.NotificationPermissionPromptInfoProvider
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class NotificationRationaleInteractionsConditionEvaluator(
    private val notificationPermissionPromptInfoProvider: NotificationPermissionPromptInfoProvider,
) {
    fun evaluate(condition: ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition): Boolean =
        notificationPermissionPromptInfoProvider.getMainScreenInteractionsCount().evaluateAgainst(condition)

    @Suppress("ComplexCondition")
    private fun Int.evaluateAgainst(condition: ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition) =
        when {
            // The exact value is checked first and ignores min and max. Otherwise the bounds are
            // inclusive: min 3 with max 5 accepts counts 3 to 5, and min 3 alone accepts 3 and up.
            // No value and no bounds fails.
            condition.value != null -> condition.value == this
            condition.min != null && condition.max != null ->
                condition.min!! <= this && this <= condition.max!!
            condition.min != null -> condition.min!! <= this
            condition.max != null -> condition.max!! >= this
            else -> false
        }
}
