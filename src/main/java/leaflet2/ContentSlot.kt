/*
 * Contract for a composable content slot drawn with a scroll fraction and a completion callback.
 */
package leaflet2

import androidx.compose.runtime.Composable

internal interface ContentSlot {
    @Composable
    fun Content(scrollFraction: Float, onImageRequestFinished: () -> Unit)
}
