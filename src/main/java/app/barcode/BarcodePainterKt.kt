/*
 * Composable entry point that builds and caches a barcode painter, plus a default builder that
 * turns modules into rectangles.
 */
package app.barcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberBarcodePainter(
    data: String,
    type: BarcodeFormat,
    brush: Brush = SolidColor(Color.Black),
    onError: (Throwable) -> Painter = { throw it },
    builder: (size: Size, code: BooleanArray) -> Path = ::defaultBarcodeBuilder,
): Painter {
    // Lets the painter call the newest builder without being recreated when only the lambda
    // changes.
    val realBuilder by rememberUpdatedState(builder)
    return remember(data, brush) {
        // Encoding failures go to onError, which may return a fallback painter; by default it
        // rethrows.
        runCatching {
            BarcodePainter(data, type, brush) { size: Size, code: BooleanArray ->
                realBuilder.invoke(size, code)
            }
        }.getOrElse(onError)
    }
}

// Draws one full-height bar for every set module.
fun defaultBarcodeBuilder(size: Size, data: BooleanArray): Path = Path().apply {
    // Example: width 300 with 100 modules gives 3 per module, so the set module at index 5 spans x
    // 15 to 18.
    val width = size.width / data.size.toFloat()
    var pos = 0
    // An empty array adds nothing, leaving an empty path.
    data.forEach { bit ->
        val next = pos + 1
        if (bit) {
            addRect(
                Rect(
                    pos * width,
                    0f,
                    next * width,
                    size.height,
                ),
            )
        }
        pos = next
    }
}
