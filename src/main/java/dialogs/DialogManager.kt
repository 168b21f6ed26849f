package dialogs

import app.dialog.conditions.ConditionEvaluator2
import app.dialog.events.DialogEventType
import app.dialog.events.ScreenType
import notificationconfig.NotificationConfigReader

/**
 * Shows the server-configured interaction dialog for a user interaction: the interaction dialogs
 * of the stored notification config are checked in order, and the first whose condition holds for
 * the interaction is shown.
 */
class DialogManager(
    private val notificationConfigReader: NotificationConfigReader,
    private val conditionEvaluator: ConditionEvaluator2,
    private val dialogDisplayer: DialogDisplayer,
) {
    /**
     * False without a stored config or when no dialog's condition holds; otherwise the shown
     * dialog's answer.
     */
    suspend fun showDialog(dialogEventType: DialogEventType): Boolean {
        val dialog = notificationConfigReader.getNotificationConfig()?.interactionDialogs?.firstOrNull {
            conditionEvaluator.checkCondition(it.condition, ScreenType.UNKNOWN, dialogEventType)
        } ?: return false
        return dialogDisplayer.show(dialog.name)
    }

    suspend fun confirm(dialogEventType: DialogEventType): Boolean = showDialog(dialogEventType)
}
