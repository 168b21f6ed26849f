/*
 * Gives a row the proposed-phrases content. The row is a ComposeView, and each initProposedPhrases
 * call replaces its content with ProposedPhrasesFlow inside WeldeVel, which is called with the
 * ThemeDefinition stored at creation.
 */
package app.productdetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import phraselist.ProposedPhrasesFlow
import theme.ThemeDefinition
import designsystem.BrandsPicker as WeldeVel

class ProposedPhrasesViewHolder(
    private val view: ComposeView,
    private val themeDefinition: ThemeDefinition
) : RecyclerView.ViewHolder(view) {

    fun initProposedPhrases(
        proposedPhrases: List<PhraseEncouragementEntry>,
        onProposedPhraseClicked: Function1<ProposedPhrase, Unit>
    ) {
        // setContent drops whatever the view composed before, so a rebound row shows only the new
        // list.
        view.setContent {
            WeldeVel(themeDefinition) {
                // The click callback goes in unchanged, so taps reach the delegate's listener
                // directly. The whole flow gets 15dp horizontal and 10dp vertical padding.
                ProposedPhrasesFlow(
                    Modifier
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    2,
                    proposedPhrases,
                    onProposedPhraseClicked,
                    Arrangement.Center)
            }
        }
    }
}
