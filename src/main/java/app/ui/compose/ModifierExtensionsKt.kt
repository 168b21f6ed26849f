/*
 * Drawing, input and layout helpers extend Modifier for Compose elements. The shadow modifier
 * draws a transparent rounded rectangle with a framework Paint that carries a shadow layer, so
 * only the shadow shows, and hands the rectangle and its spread scaling to a private helper. The
 * border and separator modifiers compute pixel sizes once in a draw cache and draw around the
 * content. The rest filter multi-touch input, report window bounds, or chain modifiers
 * conditionally.
 */
package app.ui.compose

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope
import app.position.ViewPosition

/**
 * Lets only one pointer through at a time, working in the Initial pass before children see events:
 * the first pressed pointer becomes tracked, and changes from any other pointer are consumed until
 * the tracked one lifts. For example, finger A down is tracked, finger B down is consumed, A
 * lifting resets tracking, and B's next pressed change is then adopted.
 */
fun Modifier.disableSplitMotionEvents(): Modifier =
    pointerInput(Unit) {
        coroutineScope {
            // -1 means that no pointer is being tracked
            var activePointer = -1L

            awaitPointerEventScope {
                while (true) {
                    val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)

                    pointerEvent.changes.forEach { change ->
                        if (change.pressed && activePointer == -1L) {
                            activePointer = change.id.value
                        } else if (!change.pressed && activePointer == change.id.value) {
                            activePointer = -1L
                        } else if (change.id.value != activePointer &&
                            activePointer != -1L
                        ) {
                            change.consume()
                        }
                    }
                }
            }
        }
    }

/**
 * Draws a soft shadow behind the content when shouldDrawShadow is true and otherwise returns the
 * receiver unchanged. alpha replaces the colour's own alpha, and cornerRadius sets both the blur
 * radius and the rectangle corners. When drawOutsideBounds is false, the shadow is clipped to the
 * element's rounded bounds using clipCornerRadius.
 */
@Suppress("LongParameterList", "MagicNumber")
fun Modifier.drawColoredShadow(
    color: Color = Color.Black,
    alpha: Float = 0.07f,
    clipCornerRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    cornerRadius: Dp = 7.dp,
    spread: Dp = 0.dp,
    shouldDrawShadow: Boolean = true,
    drawOutsideBounds: Boolean = true
): Modifier =
    if (shouldDrawShadow) {
        this.drawBehind {
            drawIntoCanvas { canvas ->
                val paintColor = Color.Transparent.toArgb()
                val colorWithAlpha = color.copy(alpha = alpha).toArgb()
                val paint = Paint()
                val frameworkPaint = paint.asFrameworkPaint()
                frameworkPaint.color = paintColor
                frameworkPaint.applyShadowLayer(
                    radius = cornerRadius.toPx(),
                    dx = offsetX.toPx(),
                    dy = offsetY.toPx(),
                    color = colorWithAlpha
                )
                if (drawOutsideBounds) {
                    drawShadowPath(
                        spread = spread.toPx(),
                        cornerRadius = cornerRadius.toPx(),
                        canvas = canvas,
                        paint = paint
                    )
                } else {
                    // Keep the shadow inside the rounded bounds of the element
                    val boundsPath = Path()
                    boundsPath.addRoundRect(
                        RoundRect(size.toRect(), CornerRadius(clipCornerRadius.toPx()))
                    )
                    clipPath(boundsPath) {
                        drawShadowPath(
                            spread = spread.toPx(),
                            cornerRadius = cornerRadius.toPx(),
                            canvas = canvas,
                            paint = paint
                        )
                    }
                }
            }
        }
    } else {
        this
    }

/**
 * save and restore keep the spread scaling from affecting later drawing on the canvas; a spread of
 * zero skips scaling.
 */
@Suppress("LongParameterList")
private fun DrawScope.drawShadowPath(
    canvas: Canvas,
    paint: Paint,
    spread: Float,
    cornerRadius: Float
) {
    canvas.save()
    if (spread != 0.0f) {
        canvas.run {
            scale(
                sx = spread.shadowScale(size.width),
                sy = spread.shadowScale(size.height)
            )
        }
    }
    canvas.drawRoundRect(
        left = 0f,
        top = 0f,
        right = size.width,
        bottom = size.height,
        radiusX = cornerRadius,
        radiusY = cornerRadius,
        paint = paint
    )
    canvas.restore()
}

/**
 * This factor widens each side by twice the spread: width 100px with spread 10px gives 1 + 2 * 0.1
 * = 1.2, so the rectangle, scaled about the canvas origin, becomes 120px wide.
 */
private fun Float.shadowScale(shadowSize: Float) = 1.0f + 2f * (this / shadowSize)

/**
 * Reports the element's bounds in window pixels after each placement. Positions are truncated to
 * Int, so x 10.7 with width 100 gives left 10 and right 110.
 */
fun Modifier.onPlacedInWindow(onViewPositionInWindow: (ViewPosition) -> Unit): Modifier =
    onPlaced { layoutCoordinates ->
        val positionInWindow = layoutCoordinates.positionInWindow()
        onViewPositionInWindow(
            ViewPosition(
                left = positionInWindow.x.toInt(),
                right = positionInWindow.x.toInt() + layoutCoordinates.size.width,
                top = positionInWindow.y.toInt(),
                bottom = positionInWindow.y.toInt() + layoutCoordinates.size.height
            )
        )
    }

fun Modifier.separatorLine(
    color: Color,
    thickness: Dp = 1.dp
): Modifier =
    this.drawWithCache {
        val strokeWidthPx = thickness.toPx()
        // Raises the stroke by half its width so the line stays inside the bounds: height 48px and
        // thickness 2px give y 47, so the line covers 46 to 48. It is drawn after the content, on
        // top of it.
        val y = size.height - strokeWidthPx / 2

        onDrawWithContent {
            drawContent()
            drawLine(
                color = color,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWidthPx
            )
        }
    }

/**
 * Draws two rings under the content, which is drawn last. With borderWidth 4px and gap 6px, the
 * innerColor stroke is centred at 2px and covers 0 to 4px from the edge. The outerColor stroke is
 * centred at 4 + 3 = 7px and is 6px wide, so it fills the 4 to 10px band just inside, with corners
 * 2px smaller.
 */
@Suppress("MagicNumber")
fun Modifier.drawDoubleBorder(
    outerColor: Color,
    gap: Dp,
    innerColor: Color,
    borderWidth: Dp,
    cornerRadius: Dp
): Modifier = this.drawWithCache {
    val gapPx = gap.toPx()
    val borderWidthPx = borderWidth.toPx()
    val innerOffset = borderWidthPx / 2
    val outerOffset = borderWidthPx + gapPx / 2
    val rad = cornerRadius.toPx()

    onDrawWithContent {
        drawRoundRect(
            color = innerColor,
            topLeft = Offset(innerOffset, innerOffset),
            size = Size(size.width - borderWidthPx, size.height - borderWidthPx),
            cornerRadius = CornerRadius(rad, rad),
            style = Stroke(borderWidthPx)
        )
        drawRoundRect(
            color = outerColor,
            topLeft = Offset(outerOffset, outerOffset),
            size = Size(size.width - 2 * outerOffset, size.height - 2 * outerOffset),
            cornerRadius = CornerRadius(rad - innerOffset, rad - innerOffset),
            style = Stroke(gapPx)
        )
        drawContent()
    }
}

private fun android.graphics.Paint.applyShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
    setShadowLayer(radius, dx, dy, color)
}

/**
 * Appends modifier after the receiver only when condition is true; otherwise the receiver is
 * returned as it is.
 */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) CombinedModifier(this, modifier) else this
