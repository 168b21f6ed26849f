/*
 * Connects the offers module's close-button action to ChallengeSummaryStateUpdater, marking the
 * challenge summary closed each time execute runs.
 */
package challenge.summary2

import challenge.summary.state.ChallengeSummaryStateUpdater
import offers.GetOnChallengeSummaryCloseButtonClicked

class ChallengeSummaryStateAdapter(
    private val challengeSummaryStateUpdater: ChallengeSummaryStateUpdater
) : GetOnChallengeSummaryCloseButtonClicked {

    override fun execute() {
        challengeSummaryStateUpdater.markSummaryClosed()
    }
}
