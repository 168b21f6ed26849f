package dialogconfig

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

/** A configured dialog: its name and the condition under which it is shown. */
interface DialogConfig {
    val name: String
    val condition: ConditionModel
}
