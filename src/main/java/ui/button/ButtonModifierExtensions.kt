/*
 * Adds a Compose modifier that paints an animated background beneath a button's content. The
 * pressed state from the interaction source and the enabled flag drive three animated floats. A
 * cached draw block reads those floats each frame and hands them to a private layer painter.
 * Layers are drawn in order: base color, a radial gradient that grows when enabled, a pressed
 * tint, and finally the content.
 */
package ui.button

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.math.sqrt

fun Modifier.animateButtonBackground(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    backgroundColor: Color,
    gradientColor: Color,
    pressedColor: Color
) = composed {
    val isPressed by interactionSource.collectIsPressedAsState()

    // Fades the pressed tint toward 1 after an 80 ms delay on press, and back toward 0 the same
    // way on release, using tween's default duration.
    val pressedColorAlpha = animateFloatAsState(
        targetValue = if (isPressed) 1f else 0f,
        animationSpec = tween(delayMillis = 80),
        label = "pressedColorAlpha"
    )

    val enabledTransition = updateTransition(
        targetState = enabled,
        label = "enabledTransition"
    )
    // Scales the gradient radius from 0 while disabled to full size while enabled over 250 ms.
    val radiusSizeFraction: State<Float> = enabledTransition.animateFloat(
        targetValueByState = { state -> if (state) 1f else 0f },
        transitionSpec = { tween(durationMillis = 250) },
        label = "radiusSizeFraction"
    )
    // Moves the solid-color stop of the gradient. When enabling, it waits 150 ms, so it runs from
    // 150 to 300 ms, finishing after the radius tween. When disabling, it starts at once and takes
    // 150 ms.
    val enabledColorStop: State<Float> = enabledTransition.animateFloat(
        targetValueByState = { pressed -> if (pressed) 1f else 0f },
        transitionSpec = {
            tween(
                durationMillis = 150,
                delayMillis = if (enabled) 150 else 0
            )
        },
        label = "enabledColorStop"
    )
    // The keys are the State objects, not their values, so the cache survives animation frames.
    // The values are read inside onDrawWithContent, which triggers redraws without rebuilding the
    // cache.
    drawWithCache(
        remember<CacheDrawScope.() -> DrawResult>(
            gradientColor,
            radiusSizeFraction,
            enabledColorStop,
            backgroundColor,
            pressedColor,
            pressedColorAlpha
        ) {
            {
                // Half the diagonal, so the full-size gradient reaches the corners
                val radius = sqrt(size.width * size.width + size.height * size.height) / 2
                // The radius is recomputed only when the cache rebuilds; for example, a 300 by 100
                // button gives sqrt(100000) / 2, about 158.
                onDrawWithContent {
                    drawPressedContent(
                        backgroundColor = backgroundColor,
                        gradientColor = gradientColor,
                        radius = radius,
                        pressedColor = pressedColor,
                        radiusSizeFraction = radiusSizeFraction,
                        enabledColorStop = enabledColorStop,
                        pressedColorAlpha = pressedColorAlpha
                    )
                }
            }
        }
    )
}

private fun ContentDrawScope.drawPressedContent(
    backgroundColor: Color,
    gradientColor: Color,
    radius: Float,
    pressedColor: Color,
    radiusSizeFraction: State<Float>,
    enabledColorStop: State<Float>,
    pressedColorAlpha: State<Float>
) {
    // Base layer under the gradient and the tint.
    drawRect(color = backgroundColor)
    // Skips the gradient entirely while it is fully collapsed, so no zero-radius gradient is ever
    // built.
    if (radiusSizeFraction.value > 0) {
        // The gradient is centered by default. gradientColor is solid up to enabledColorStop and
        // then fades to transparent at the radius. At stop 1 and full radius, the whole rect is
        // solid gradientColor.
        drawRect(
            brush = Brush.radialGradient(
                enabledColorStop.value to gradientColor,
                1f to Color.Transparent,
                radius = radius * radiusSizeFraction.value
            )
        )
    }
    // copy replaces pressedColor's own alpha, so only the animated value applies; at 0 this layer
    // is invisible.
    drawRect(
        color = pressedColor.copy(
            alpha = pressedColorAlpha.value
        )
    )
    // Drawn last so the content stays above every background layer.
    drawContent()
}
