package app.productdetails.adapter

import androidx.compose.foundation.layout.d0_2
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.phrases.PhraseEncouragementEntry
import phrases.ProposedPhrase
import app.phrases.ui.ProposedPhrasesSection
import theme.ThemeDefinition
import app.ui.WeldeVel

/**
 * A Compose-backed holder. The phrase list and listener are captured again on every bind, so
 * recycling shows the current container.
 */
class ProposedPhrasesViewHolder(
    private val view: ComposeView,
    private val themeDefinition: ThemeDefinition
) : RecyclerView.ViewHolder(view) {

    fun initProposedPhrases(
        proposedPhrases: List<PhraseEncouragementEntry>,
        onProposedPhraseClicked: Function1<ProposedPhrase, Unit>
    ) {
        // Each call replaces the previous composition instead of adding to it.
        view.setContent {
            WeldeVel(themeDefinition) {
                ProposedPhrasesSection(
                    d0_2
                        .j(H0.i_2.a_5, z1.h_2.m(15), z1.h_2.m(10)),
                    2,
                    proposedPhrases,
                    onProposedPhraseClicked,
                    androidx.compose.foundation.layout.d_2.a.e())
            }
        }
    }
}
