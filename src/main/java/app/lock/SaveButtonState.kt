/*
 * Save button states chosen by the view model: enabled, or one of two disabled variants.
 */
package app.lock

internal sealed class SaveButtonState {
    data object Enabled : SaveButtonState()
    data object DisabledWithSaveChangesCopy : SaveButtonState()
    data object DisabledWithPickBrandsCopy : SaveButtonState()
}
