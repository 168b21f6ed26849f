package app.dialog.conditions

import app.dialog.events.ScreenType
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ScreenCondition

class ScreenConditionEvaluator {

    fun evaluate(condition: ScreenCondition, screenKey: ScreenType): Boolean {
        // UNKNOWN never matches, even if its name is listed in condition.value.
        if (screenKey == ScreenType.UNKNOWN) return false

        return screenKey.name in condition.value
    }
}
