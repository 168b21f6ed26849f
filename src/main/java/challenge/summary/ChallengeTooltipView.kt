/*
 * Shows a small right-pointing triangle in a popup near the top-end of its parent, which fades
 * away once the popup is dismissed. Visibility is remembered local state that starts true and is
 * set to false only by the popup's dismiss request. Because the state is remembered, it lasts only
 * while the composable stays in composition. The triangle's color is chosen from the app
 * background's luminance so it contrasts with that background.
 */
package challenge.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import animation.FadeAnimatedVisibility
import androidx.compose.ui.graphics.luminance
import theme.LocalAppColors

/**
 * The box is 8 dp wide and 16 dp tall, so the tip on the right edge is narrow and the base on the
 * left is tall.
 */
private val triangleWidth = 8.dp
private val triangleHeight = 16.dp

// Triangle pointing right: tip at the middle of the right edge.
private val triangleShape = GenericShape { size, _ ->
    moveTo(size.width, size.height / 2f)
    // From the tip, the path goes to the bottom-left corner and then the top-left corner; close()
    // draws the edge back to the tip.
    lineTo(0f, size.height)
    lineTo(0f, 0f)
    close()
}

@Composable
fun ChallengeTooltipView() {
    var tooltipVisible by remember { mutableStateOf(true) }

    FadeAnimatedVisibility(
        visible = tooltipVisible,
    ) {
        // The offset moves the popup 34 dp left of and 30 dp below its TopEnd anchor, converted to
        // whole pixels at the current density.
        Popup(
            alignment = Alignment.TopEnd,
            offset = IntOffset(
                x = -34.dp.toIntPx(),
                y = 30.dp.toIntPx(),
            ),
            onDismissRequest = {
                tooltipVisible = false
            },
        ) {
            TutorialTriangle()
        }
    }
}

@Composable
private fun TutorialTriangle() {
    // A background with luminance below 0.5 counts as dark and gets a light gray triangle; any
    // other background gets black.
    val tutorialBackgroundColor = if (LocalAppColors.current.background.luminance() < 0.5f) {
        Color.LightGray
    } else {
        Color.Black
    }

    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .size(triangleWidth, triangleHeight)
            .background(
                color = tutorialBackgroundColor,
                shape = triangleShape,
            ),
    )
}

@Composable
private fun Dp.toIntPx(): Int {
    val density = LocalDensity.current
    return with(density) { this@toIntPx.toPx() }.toInt()
}
