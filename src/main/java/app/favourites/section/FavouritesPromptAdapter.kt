/*
 * Shows the favourites section header inside one RecyclerView row by hosting Compose content in a
 * ComposeView. The adapter keeps the theme, the prompt state holder and both click callbacks, and
 * hands the same set to every holder it binds. Each bind resets the holder's composition to
 * FavouritesSectionLabelView wrapped in BrandsPicker with that theme, so the row's content comes
 * from adapter state rather than from the feed item.
 */
package app.favourites.section

import theme.ThemeDefinition
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.talnoza.TelvaVoFromFavouritesPromptState
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import designsystem.BrandsPicker
import adapters.AdapterDelegate
import mainfeed.MainFeedItem

class FavouritesPromptAdapter(
    private val themeDefinition: ThemeDefinition,
    private val favouritesPromptState: State<TelvaVoFromFavouritesPromptState>,
    private val onTelvaVoFromFavouritesPromptClick: (List<NewLeafletModel>) -> Unit,
    private val onAddButtonClick: () -> Unit
) : AdapterDelegate<FavouritesPromptAdapter.Holder, MainFeedItem> {
    override fun createViewHolder(viewGroup: ViewGroup): Holder {
        val context = viewGroup.context
        return Holder(ComposeView(context))
    }

    override fun bindViewHolder(viewHolder: Holder, position: Int, item: MainFeedItem) {
        // Position and item are ignored, so every row bound through this delegate shows the same
        // section.
        viewHolder.populate(themeDefinition, favouritesPromptState, onTelvaVoFromFavouritesPromptClick, onAddButtonClick)
    }

    class Holder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun populate(
            themeDefinition: ThemeDefinition,
            favouritesPromptState: State<TelvaVoFromFavouritesPromptState>,
            onTelvaVoFromFavouritesPromptClick: (List<NewLeafletModel>) -> Unit,
            onAddButtonClick: () -> Unit
        ) {
            // setContent replaces any composition left on a recycled view; passing the State
            // holder rather than its value lets the composable read the current value and
            // recompose when it changes.
            composeView.setContent {
                BrandsPicker(themeDefinition) {
                    FavouritesSectionLabelView(favouritesPromptState, onTelvaVoFromFavouritesPromptClick, onAddButtonClick)
                }
            }
        }
    }
}
