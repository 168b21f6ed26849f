/*
 * Shows the empty result of an observed phrase as a centred, padded column. The column holds a
 * message and then one button that calls onEditClick; the button's label is picked from the
 * favourite shops state.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import shops.FavouriteShopsState

/** An observed phrase without results: says so, with the button to widen where it looks. */
@Composable
fun ObservedPhrasesResultScreen(state: FavouriteShopsState, onEditClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The message is the same for every state; only the button label changes.
        Text(stringResource(R.string.observed_phrase_results_empty))
        Button(onClick = onEditClick) {
            Text(
                stringResource(
                    when (state) {
                        // The when is used as a value, so it must cover every FavouriteShopsState.
                        // Selected is matched as a single object; NotSelected is matched with is,
                        // so any instance of that type gets the edit label.
                        FavouriteShopsState.Selected -> R.string.observed_phrase_results_add_shops
                        is FavouriteShopsState.NotSelected -> R.string.observed_phrase_results_edit_shops
                    }
                )
            )
        }
    }
}
