/*
 * Adapts ChallengeSummaryView to the ChallengeDialogContent interface, forwarding the deeplink,
 * the confirm and dismiss callbacks and the dismissible flag unchanged and in the same order.
 */
package com.brarato.dortavia.challenge.screens.summary.viewdrawer

import androidx.compose.runtime.Composable
import app.challenge3.ChallengeDialogContent
import challenge.summary.ChallengeSummaryView

class ChallengeSummaryViewDrawerImpl : ChallengeDialogContent {

    @Composable
    override fun show(
        deeplink: String,
        onConfirm: () -> Unit,
        isDismissible: Boolean,
        onDismiss: () -> Unit,
    ) {
        ChallengeSummaryView(deeplink, onConfirm, isDismissible, onDismiss)
    }
}
