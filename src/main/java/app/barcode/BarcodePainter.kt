/*
 * Compose painter that fills a path, which a caller-supplied lambda builds from the module array
 * and the current draw size.
 */
package app.barcode

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal class BarcodePainter(
    private val code: BooleanArray,
    private val brush: Brush,
    private val builder: (Size, BooleanArray) -> Path,
) : Painter() {

    // Six units of width per module, fixed height of 120.
    override val intrinsicSize: Size =
        Size((code.size.toFloat() * 6f), 120f)

    /**
     * Encodes up front, so encoder exceptions surface at construction.
     */
    constructor(
        data: String,
        type: BarcodeFormat,
        brush: Brush,
        builder: (Size, BooleanArray) -> Path,
    ) : this(type.encoder.encode(data), brush, builder)

    /**
     * The path is rebuilt on each draw, so it follows size changes.
     */
    override fun DrawScope.onDraw() = drawPath(builder(size, code), brush)
}
