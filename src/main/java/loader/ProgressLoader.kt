/*
 * Shows an indeterminate circular spinner whose width and height are both size dp, drawn in the
 * app colours' primary colour.
 */
package loader

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** A spinner [size] dp across. */
@Composable
fun ProgressLoader(size: Int) {
    CircularProgressIndicator(
        modifier = Modifier.size(size.dp),
        color = LocalAppColors.current.primary,
    )
}
