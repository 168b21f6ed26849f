/*
 * Puts the new-leaflets list into a ComposeView inside the skin's theme.
 */
package telvavo

import androidx.compose.runtime.State
import app.binding.ComposeImageBinding
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import designsystem.BrandsPicker.ThemedContent
import theme.ThemeDefinition

/** Holds the new-leaflets sheet's view: its list in the app's theme. */
class FormResultHandler(
    private val binding: ComposeImageBinding,
    private val themeDefinition: ThemeDefinition,
) {
    fun bind(
        telvaVoState: State<List<NewLeafletModel>>,
        onNewLeafletClicked: (NewLeafletModel) -> Unit,
        onNewLeafletsDisplayed: (List<Long>) -> Unit,
    ) {
        binding.composeView.setContent {
            ThemedContent(themeDefinition) {
                // Reading telvaVoState.value inside the composition makes Compose redraw the list
                // whenever the state changes, so bind needs calling only once.
                TelvaVoList(telvaVoState.value, onNewLeafletClicked, onNewLeafletsDisplayed)
            }
        }
    }
}
