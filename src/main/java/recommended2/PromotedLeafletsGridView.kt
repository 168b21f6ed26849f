/*
 * Draws a fixed grid of rows by columns and lets the caller render each cell from the list element
 * at its row-major index. The grid size never depends on the list length, so surplus elements are
 * not shown.
 */
package recommended2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarato.brarato2.model.PromotedLeaflet

private val itemSpacing = 7.5.dp

@Composable
fun <T : PromotedLeaflet> PromotedLeafletsGridView(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    rows: Int = 2,
    promotedLeaflets: List<T>,
    itemContent: @Composable (T?) -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        repeat(rows) { rowIndex ->
            if (rowIndex > 0) {
                // The vertical gap is doubled to match the horizontal one. Adjacent cells are
                // separated by two 7.5dp cell paddings, and the outer 7.5dp plus each cell's own
                // padding gives 15dp at the edges too.
                Spacer(Modifier.height(itemSpacing*2))
            }
            Row(
                modifier = Modifier.weight(1f, fill = false)
            ) {
                // Take 2 columns as an example: the cell at row 1, column 0 reads index 1 * 2 + 0
                // = 2.
                repeat(columns) { columnIndex ->
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(horizontal = itemSpacing)
                    ) {
                        // Cells beyond the end of the list receive null
                        itemContent(promotedLeaflets.getOrNull(rowIndex * columns + columnIndex))
                    }
                }
            }
        }
    }
}
