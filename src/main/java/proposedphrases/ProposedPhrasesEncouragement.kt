package proposedphrases

import androidx.compose.runtime.Composable
import app.encouragement.PhrasesEncouragementView
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase

/** The observed-phrases screen's proposal while nothing is observed: [text] over the proposed phrases. */
@Composable
fun ProposedPhrasesEncouragement(
    text: String,
    entries: List<PhraseEncouragementEntry>,
    onProposedPhraseClicked: (ProposedPhrase) -> Unit,
) = PhrasesEncouragementView.PhrasesEncouragement(text, entries, onProposedPhraseClicked)
