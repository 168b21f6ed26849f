/*
 * Draws a full-width strip as tall as the given elevation, filled with a vertical gradient from
 * color1 at the top to color2 at the bottom.
 */
package compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The caller's modifier is applied before the width, height and background.
 */
@Composable
fun ScrollFooter(modifier: Modifier, elevation: Dp, color1: Color, color2: Color) =
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(elevation)
            .background(Brush.verticalGradient(listOf(color1, color2)))
    )
