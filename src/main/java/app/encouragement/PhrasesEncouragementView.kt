/*
 * Draws a centered header above a wrapping, centered set of proposed-phrase chips in Compose. It
 * holds no state: the caller supplies the header text, the entries and the click handler.
 */
package app.encouragement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import phraselist.ProposedPhrasesFlow
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import theme.LocalAppColors
import theme.LocalAppTypography

/** The proposed phrases under a header; a tap on one hands it on. */
object PhrasesEncouragementView {
    @Composable
    fun PhrasesEncouragement(
        phrasesEncouragementHeader: String,
        proposedPhrases: List<PhraseEncouragementEntry>,
        onProposedPhraseClicked: (ProposedPhrase) -> Unit,
    ) {
        // Centered children and 15 dp of side padding keep the header and the chips on one
        // vertical axis.
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(horizontal = 15.dp)) {
            Text(
                text = phrasesEncouragementHeader,
                color = LocalAppColors.current.primaryText,
                style = LocalAppTypography.current.title,
                textAlign = TextAlign.Center,
            )
            // maxLines = Int.MAX_VALUE lets the flow wrap onto as many lines as the entries need.
            // spacedBy with CenterHorizontally leaves 8 dp between chips and centers each line.
            ProposedPhrasesFlow(
                modifier = Modifier.padding(top = 10.dp),
                maxLines = Int.MAX_VALUE,
                items = proposedPhrases,
                onPhraseClick = onProposedPhraseClicked,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            )
        }
    }
}
