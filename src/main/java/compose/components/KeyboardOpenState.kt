/*
 * Reports whether the on-screen keyboard is showing, as a State that is true while the IME inset's
 * bottom height is above zero pixels.
 */
package compose.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

@Composable
fun keyboardOpenAsState(): State<Boolean> {
    return rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
}
