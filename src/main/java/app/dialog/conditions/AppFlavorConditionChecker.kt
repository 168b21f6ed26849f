package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import holders.FlagHolder

class AppFlavorConditionChecker {

    /**
     * Plain equality with FlagHolder.value, so a value of false matches when that flag is
     * false.
     */
    fun matches(condition: ConditionModel.BooleanCheckCondition) =
        FlagHolder.value == condition.value
}
