/*
 * Shows a single-line section title above a grid of promoted leaflets and passes taps on them to
 * the caller. The grid keeps its default 2 by 2 size, so at most the first four list entries
 * appear. Slots past the list end are still drawn, with null image and status data.
 */
package recommended2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brarato.brarato2.R
import app.di.leaflet.PromotedLeafletOnLastPage as PromotedLeafletItem
import theme.LocalAppColors
import theme.LocalAppTypography

private val horizontalPadding = 25.dp
private val verticalPadding = 12.dp

@Composable
fun PromotedLeafletsOnLastPageView(
    promotedLeaflets: List<PromotedLeafletItem>,
    onClicked: (PromotedLeafletItem) -> Unit,
    imageConfig: LeafletImageConfig
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title area is at least the resource minimum height, with the text centred inside it,
        // and a long title is cut off with an ellipsis on one line.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = dimensionResource(R.dimen.promoted_leaflets_title_min_height))
                .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.promoted_leaflets_title),
                modifier = Modifier.padding(vertical = verticalPadding),
                color = LocalAppColors.current.sectionTitle,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = LocalAppTypography.current.sectionTitle
            )
        }

        // Each cell is drawn at a width-to-height ratio of 0.622, so its height follows the column
        // width. For example, a 100dp-wide cell is about 161dp tall.
        PromotedLeafletsGridView(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.promoted_leaflets_grid_bottom_padding)),
            promotedLeaflets = promotedLeaflets
        ) { leaflet ->
            PromotedLeafletView(
                Modifier.aspectRatio(0.622f),
                Color.Transparent,
                leaflet?.leafletUri,
                leaflet?.brandLogoUri,
                leaflet?.leafletExpirationStatus,
                imageConfig
            ) {
                // Empty slots receive a null leaflet, so taps on them are dropped instead of
                // reaching onClicked.
                if (leaflet != null) {
                    onClicked(leaflet)
                }
            }
        }
    }
}
