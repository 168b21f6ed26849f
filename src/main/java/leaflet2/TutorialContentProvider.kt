package leaflet2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The content of a tutorial popup, placed [offset] from its start; [onConfirmClick] closes it. */
interface TutorialContentProvider {
    @Composable
    fun TutorialContent(offset: Dp, onConfirmClick: () -> Unit)
}
