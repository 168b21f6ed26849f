/*
 * Draws a count as white, centered text on a badge filled with the theme's counter background
 * color.
 */
package app.navigation.counter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import compose.extensions.getNonScaledStyle
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun CounterView(
    modifier: Modifier = Modifier,
    count: Int,
) {
    // The background comes after the caller's modifier, so any padding the caller passes stays
    // outside the colored shape.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            modifier
                .background(
                    color = LocalAppColors.current.counterBackground,
                    shape = CircleShape,
                ),
    ) {
        // With no size set, the badge wraps the text and its padding, and CircleShape's
        // half-height corners turn it into a pill once it is wider than tall, for example at 10 or
        // more.
        Text(
            text = count.toString(),
            modifier = Modifier.padding(horizontal = spacing),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.counterLabel.getNonScaledStyle(),
        )
    }
}

/**
 * Horizontal inset that keeps the digits off the badge's rounded edges.
 */
private val spacing = 3.5.dp
