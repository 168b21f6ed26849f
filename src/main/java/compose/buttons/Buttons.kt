package compose.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The screen's main action: a button filled with the primary colour.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    FilledButton(modifier = modifier, text = text, onClickButton = onClick)
}

/**
 * A side action next to a [PrimaryButton]: outlined in the primary colour.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = LocalAppColors.current.primary),
    ) {
        Text(text = text, style = LocalAppTypography.current.button)
    }
}

/**
 * A button filled with [containerColor]; buttons sharing an [interactionSource] show the same
 * presses.
 */
@Composable
fun FilledButton(
    modifier: Modifier = Modifier,
    text: String,
    onClickButton: () -> Unit,
    containerColor: Color = LocalAppColors.current.primary,
    contentColor: Color = LocalAppColors.current.onPrimary,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Button(
        onClick = onClickButton,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        interactionSource = interactionSource,
    ) {
        Text(text = text, style = LocalAppTypography.current.button)
    }
}
