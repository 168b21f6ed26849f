/*
 * Holds one RecyclerView row whose ComposeView shows a themed grid of feature tiles, and records
 * where the observed-phrases tile sits in the window. bind sets the grid and its tile-click
 * callback, and the grid's position callback writes into headerState, which outside code reads
 * through state.
 */
package navigation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.counter.FeatureItem
import app.navigation.counter.FeatureItemsGrid
import app.navigation.counter.FeaturePosition
import designsystem.BrandsPicker.ThemedContent
import app.position.ViewPosition
import mainfeed.MainFeedSection
import theme.ThemeDefinition

class NavigationSectionViewHolder internal constructor(
    view: ComposeView,
    private val themeDefinition: ThemeDefinition,
) : RecyclerView.ViewHolder(view) {

    private var composeView: ComposeView = view

    /**
     * Starts at all zeros until the observed-phrases tile reports a position; state exposes it
     * read-only.
     */
    private val headerState = mutableStateOf(ViewPosition(0, 0, 0, 0))
    val state: State<ViewPosition> = headerState

    fun bind(
        tiles: List<FeatureItem>,
        onTileClicked: (MainFeedSection) -> Unit,
    ) {
        composeView.setContent {
            ThemedContent(themeDefinition) {
                FeatureItemsGrid(
                    tiles,
                    onTileClicked,
                    onFeatureSelected = remember(this@NavigationSectionViewHolder) {
                        { featurePosition: FeaturePosition ->
                            if (featurePosition.feature == MainFeedSection.OBSERVED_PHRASES) {
                                // Positions of other features are ignored; remember keyed on this
                                // holder keeps the same callback across recompositions.
                                headerState.value = featurePosition.positionInWindow
                            }
                        }
                    }
                )
            }
        }
    }
}
