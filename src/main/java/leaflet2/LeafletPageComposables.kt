/*
 * Shows popups anchored to the top end that fade out when dismissed or when their content is
 * clicked. Lambda1 shows the dog-ear brand content, shifted down after composition, and Lambda3
 * shows a close button. Lambda2 and Lambda4 place those two inside a PreviewContainer. Visibility
 * and offset live in remembered MutableState values, read and written only through the private
 * accessors, so each write triggers recomposition.
 */
package leaflet2

import animation.FadeAnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.launch
import popup.CloseButton
import popup.DogEarBrandPopupContent
import preview.PreviewContainer

@Suppress("TooManyFunctions")
internal object LeafletPageComposables {

    // --- Composable lambda definitions ---

    val Lambda1: @Composable () -> Unit = {
        val visible = remember { mutableStateOf(true) }
        val offset = remember { mutableStateOf(IntOffset.Zero) }
        val heightInPixels = with(LocalDensity.current) { 20.dp.roundToPx() }
        // Moves the popup down by 20dp once it is composed.
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once when it enters composition and does not restart
            // on recomposition. The popup is first drawn at IntOffset.Zero and then moved, e.g. at
            // density 2.0 the offset becomes (0, 40) px.
            launch {
                // copy keeps the current x and replaces only y.
                setOffset(offset, getOffset(offset).copy(y = heightInPixels))
            }
        }
        FadeAnimatedVisibility(
            visible = getVisible(visible),
            content = {
                Popup(
                    alignment = Alignment.TopEnd,
                    offset = getOffset(offset),
                    onDismissRequest = { setVisible(visible, false) },
                    content = {
                        DogEarBrandPopupContent(
                            onClick = { setVisible(visible, false) }
                        )
                    }
                )
            }
        )
    }

    /**
     * Wraps Lambda1 in a preview container; Lambda1's state is remembered inside this call.
     */
    val Lambda2: @Composable () -> Unit = {
        PreviewContainer(Lambda1)
    }

    /**
     * Works like Lambda1, but with no offset state, so the popup stays at the top end with zero
     * offset.
     */
    val Lambda3: @Composable () -> Unit = {
        val visible = remember { mutableStateOf(true) }
        FadeAnimatedVisibility(
            visible = getVisible(visible),
            content = {
                Popup(
                    alignment = Alignment.TopEnd,
                    onDismissRequest = { setVisible(visible, false) },
                    content = {
                        CloseButton(
                            onClick = { setVisible(visible, false) }
                        )
                    }
                )
            }
        )
    }

    val Lambda4: @Composable () -> Unit = {
        PreviewContainer(Lambda3)
    }

    // --- Private accessor functions ---

    private fun getVisible(state: MutableState<Boolean>) = state.value

    /**
     * Nothing here sets visibility back to true, so once hidden a popup stays hidden while its
     * remembered state lives.
     */
    private fun setVisible(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun getOffset(state: MutableState<IntOffset>): IntOffset = state.value

    private fun setOffset(state: MutableState<IntOffset>, value: IntOffset) {
        state.value = value
    }
}
