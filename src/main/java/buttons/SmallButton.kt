/*
 * Wraps a Material 3 button in the app's theme. The container takes the primary colour, the text
 * takes the on-primary colour, and the label uses the app's label style.
 */
package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import theme.LocalAppColors
import theme.LocalAppTypography

/** A low button in the primary colour, [height] tall. */
@Composable
fun SmallButton(
    text: String,
    onClick: () -> Unit,
    height: Dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    modifier: Modifier = Modifier,
) {
    // The colours are read from LocalAppColors during composition, so the button follows whatever
    // colours the enclosing theme provides.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.primary,
            contentColor = LocalAppColors.current.onPrimary,
        ),
    ) {
        Text(text = text, style = LocalAppTypography.current.label)
    }
}
