/*
 * Composes viewToMeasure only to take its size, then composes content with that size and places
 * only the content.
 */
package measure

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.IntSize

/**
 * Measures [viewToMeasure] (without drawing it) and shows [content] given its size in pixels.
 */
@Composable
fun MeasureViewSize(viewToMeasure: @Composable () -> Unit, content: @Composable (IntSize) -> Unit) {
    SubcomposeLayout { constraints ->
        val measured = subcompose("viewToMeasure", viewToMeasure).map { it.measure(constraints) }
        // With several root nodes the largest width and the largest height are taken separately;
        // with none the size is 0 by 0.
        val size = IntSize(measured.maxOfOrNull { it.width } ?: 0, measured.maxOfOrNull { it.height } ?: 0)
        val placeables = subcompose("content") { content(size) }.map { it.measure(constraints) }
        // Sized to the content's largest width and height, with every content node placed at the
        // top-left corner.
        layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
