/*
 * A popup's close control, built from Material's IconButton and the filled Close icon.
 */
package popup

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/** A popup's close button; a tap calls [onClick]. */
@Composable
fun CloseButton(onClick: () -> Unit) {
    // IconButton gives the icon its touch target and calls onClick directly on tap.
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
