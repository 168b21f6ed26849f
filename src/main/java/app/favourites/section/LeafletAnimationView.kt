/*
 * Shows three leaflet images in a row that pop in one after another after a one-second pause, then
 * fade out together and report completion through the callback. Each image has its own scale
 * animation, and a single shared alpha animation fades all three.
 */
package app.favourites.section

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.R
import kotlinx.coroutines.delay

private val containerWidth = 26.dp
private val containerHeight = 43.dp
private val spacerSize = 6.dp

@Composable
fun LeafletAnimationView(onAnimationEnd: () -> Unit) {
    // The remember calls sit inside the list builder, so the count must stay at 3 on every
    // recomposition or the remembered animations would shift between slots.
    val scales = List(3) { remember { Animatable(0f) } }
    val alpha = remember { Animatable(1f) }

    // After a pause, pops the leaflets in one by one, then fades them all out.
    LaunchedEffect(Unit) {
        delay(1000)
        // Each animateTo suspends until its spring settles, so the leaflets grow one at a time
        // rather than together.
        scales.forEach { it.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 400f)) }
        alpha.animateTo(0f, animationSpec = tween(1000))
        // This runs only if the effect is not cancelled first, so leaving composition
        // mid-animation skips the callback.
        onAnimationEnd()
    }

    Row {
        scales.forEachIndexed { index, scale ->
            Image(
                painter = painterResource(
                    when (index) {
                        0 -> R.drawable.leaflet_animation_1
                        1 -> R.drawable.leaflet_animation_2
                        else -> R.drawable.leaflet_animation_3
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(containerWidth, containerHeight)
                    .scale(scale.value)
                    .alpha(alpha.value)
            )
            // Spacers go only between images, so three images give 3*26 + 2*6 = 90dp of width.
            if (index < scales.size - 1) Spacer(modifier = Modifier.width(spacerSize))
        }
    }
}
