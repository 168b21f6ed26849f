/*
 * Shows a shopping-list button whose look follows SavedStatus: an "add" button, a loading spinner
 * or a "saved" button. All three are always composed and stacked in one Box, and alpha makes only
 * the one matching the state visible. This keeps the Box at the widest child's size, so the button
 * does not change width when the state changes. Both filled buttons share one interaction source
 * and the same click callback.
 */
package compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offers.SavedStatus
import app.res.ResourceIds13
import theme.LocalAppColors
import compose.buttons.FilledButton

/**
 * Rounded, tinted box around a small white spinner; the caller's modifier comes before clip and
 * background, so width and alpha set outside apply to the whole shape.
 */
@Composable
internal fun LoadingStateShoppingListProductStateButton(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(LocalAppColors.current.buttonLoadingBackground),
        contentAlignment = Alignment.Center,
    ) {
        // A 16dp indicator with 8dp padding on each side gives 32dp of content unless the modifier
        // stretches the box.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(8.dp)
                .size(16.dp),
            color = Color.White,
        )
    }
}

@Composable
fun ShoppingListProductStateButton(
    state: SavedStatus,
    onClickButton: () -> Unit,
) {
    // Shared by both buttons so they react to the same presses
    val interactionSource = remember { MutableInteractionSource() }
    // All states are stacked and only the current one is made visible, so the box keeps the widest size
    Box(
        modifier = Modifier.width(IntrinsicSize.Max),
        contentAlignment = Alignment.Center,
    ) {
        // Opaque only for NOT_SAVED; fillMaxWidth stretches it to the width the Box takes from its
        // widest child.
        FilledButton(
            modifier = Modifier
                .alpha(if (state == SavedStatus.NOT_SAVED) 1.0f else 0.0f)
                .fillMaxWidth(),
            text = stringResource(ResourceIds13.add_to_shopping_list),
            onClickButton = onClickButton,
            interactionSource = interactionSource,
        )

        // Opaque only while PROCESSING, standing in for the buttons at the same width.
        LoadingStateShoppingListProductStateButton(
            modifier = Modifier
                .alpha(if (state == SavedStatus.PROCESSING) 1.0f else 0.0f)
                .fillMaxWidth(),
        )

        // Opaque for SAVED and drawn in the saved colours; it calls the same onClickButton, so the
        // caller decides what a click does in each state.
        FilledButton(
            modifier = Modifier
                .alpha(if (state == SavedStatus.SAVED) 1.0f else 0.0f)
                .fillMaxWidth(),
            text = stringResource(ResourceIds13.added_to_shopping_list),
            onClickButton = onClickButton,
            containerColor = LocalAppColors.current.buttonSavedBackground,
            contentColor = LocalAppColors.current.buttonSavedContent,
            interactionSource = interactionSource,
        )
    }
}
