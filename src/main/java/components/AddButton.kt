package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * A text button for adding something, drawn in the primary colour.
 */
@Composable
fun AddButton(text: String, onClick: () -> Unit, padding: PaddingValues) {
    TextButton(onClick = onClick, contentPadding = padding) {
        Text(text = text, color = LocalAppColors.current.primary, style = LocalAppTypography.current.button)
    }
}
