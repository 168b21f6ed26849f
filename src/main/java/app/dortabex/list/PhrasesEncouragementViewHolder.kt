/*
 * Shows the proposed-phrases encouragement block in a RecyclerView row, built entirely in Compose
 * inside the holder's ComposeView. ProposedPhrasesDelegate creates the holder with a theme and
 * calls initPhrasesEncouragement on each bind, which sets fresh content from the given entries and
 * click handler.
 */
package app.dortabex.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.encouragement.PhrasesEncouragementView
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import theme.ThemeDefinition
import designsystem.BrandsPicker as WeldeVel

class PhrasesEncouragementViewHolder(
    view: ComposeView,
    private val themeDefinition: ThemeDefinition
) : RecyclerView.ViewHolder(view) {
    private var compose: ComposeView = view

    fun initPhrasesEncouragement(
        proposedPhrases: List<PhraseEncouragementEntry>,
        onProposedPhraseClicked: (ProposedPhrase) -> Unit
    ) {
        // The header text is read from a string resource during composition. The block is centred
        // horizontally, with 25 dp of space above it and 70 dp below it.
        compose.setContent {
            WeldeVel.Themed(themeDefinition) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(25.dp))
                    PhrasesEncouragementView.PhrasesEncouragement(
                        phrasesEncouragementHeader = stringResource(R.string.phrases_encouragement_header),
                        proposedPhrases = proposedPhrases,
                        onProposedPhraseClicked = onProposedPhraseClicked
                    )
                    Spacer(Modifier.height(70.dp))
                }
            }
        }
    }
}
