/*
 * Draws the favourites section as a column: a header row with a label and an add button, then an
 * animated area driven by the prompt state. The area shows either the leaflet prompt or a
 * congratulations message, chosen by the promptShowcase variant of the state. State.value is read
 * during composition, so a change to it recomposes the section. Clicking the prompt passes the
 * state's full leaflet list to the caller's callback.
 */
package app.favourites.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import animation.ExpandFadeAnimatedVisibility
import app.talnoza.TelvaVoFromFavouritesPromptState
import app.res.R
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import components.AddButton
import theme.LocalAppTypography
import theme.appColors
import app.talnoza.PromptShowcase
import app.shop.ui.TelvaVoFromFavouritesPrompt
import app.shop.ui.ShowCongratulations

@Composable
fun FavouritesSectionLabelView(
    favouritesPromptState: State<TelvaVoFromFavouritesPromptState>,
    onTelvaVoFromFavouritesPromptClick: (List<NewLeafletModel>) -> Unit,
    onAddButtonClick: () -> Unit
) {
    val uiState = favouritesPromptState.value
    Column {
        Row(
            modifier = Modifier
                .height(SECTION_LABEL_HEIGHT)
                .fillMaxWidth()
                .padding(start = HORIZONTAL_PADDING, top = VERTICAL_PADDING, bottom = VERTICAL_PADDING),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label all width the button does not use, pushing the button to
            // the row's end.
            Text(
                text = stringResource(R.string.new_leaflets_prompt_section_label),
                modifier = Modifier
                    .weight(1f),
                color = Color(MaterialTheme.appColors.labelText),
                style = LocalAppTypography.current.label
            )
            AddButton(
                text = stringResource(R.string.add_retailer_to_favourites),
                onClick = onAddButtonClick,
                padding = PaddingValues(horizontal = HORIZONTAL_PADDING)
            )
        }

        TelvaVoFeature(uiState, onTelvaVoFromFavouritesPromptClick)
    }
}

/**
 * Height is applied before padding, so with 8dp top and bottom the row's content gets 62 - 16 =
 * 46dp.
 */
private val SECTION_LABEL_HEIGHT = 62.dp
private val VERTICAL_PADDING = 8.dp
private val HORIZONTAL_PADDING = 16.dp

@Composable
private fun TelvaVoFeature(
    telvaVoFromFavouritesPromptState: TelvaVoFromFavouritesPromptState,
    onTelvaVoFromFavouritesPromptClick: (List<NewLeafletModel>) -> Unit
) {
    val state = telvaVoFromFavouritesPromptState
    // The two visibility blocks are independent; a promptShowcase matching neither variant hides
    // both.
    ExpandFadeAnimatedVisibility(visible = state.promptShowcase is PromptShowcase.ShowPrompt) {
        // The prompt gets the leaflet count, e.g. 3 for a three-item list, and the click hands
        // back that same list.
        TelvaVoFromFavouritesPrompt(
            state.newLeafletModelList.size,
            state.randomImageUrls
        ) { onTelvaVoFromFavouritesPromptClick(state.newLeafletModelList) }
    }
    ExpandFadeAnimatedVisibility(visible = state.promptShowcase is PromptShowcase.ShowCongratulations) {
        ShowCongratulations()
    }
}
