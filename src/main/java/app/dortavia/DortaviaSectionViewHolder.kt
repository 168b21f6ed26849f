/*
 * Binds a challenge summary header into the ComposeView held by a RecyclerView row. Each call
 * replaces the view's content with a WeldeVel.Content block in which drawer.show receives the
 * thumbnail URI, a click callback, the close-button flag and the close callback.
 */
package app.dortavia

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import designsystem.BrandsPicker as WeldeVel
import challengedata.ChallengeSummaryData
import app.challenge3.ChallengeDialogContent

class DortaviaSectionViewHolder(view: ComposeView, private val drawer: ChallengeDialogContent) :
    RecyclerView.ViewHolder(view) {

    private var composeView: ComposeView = view

    fun initChallengeSummaryHeader(
        challengeSummaryData: ChallengeSummaryData,
        onHeaderClicked: (String) -> Unit,
        onCloseButtonClick: () -> Unit,
    ) = composeView.setContent {
        WeldeVel.Content {
            drawer.show(
                challengeSummaryData.headerThumbnailUri,
                {
                    // The header click passes the summary's headerAction string, not the URI, to
                    // the caller.
                    onHeaderClicked(challengeSummaryData.headerAction)
                },
                challengeSummaryData.showCloseButton,
                onCloseButtonClick,
            )
        }
    }
}
