package com.brarato.dortavia.challenge.screens.summary.viewdrawer

import androidx.compose.runtime.Composable
import app.challenge3.ChallengeSummaryViewDrawer
import E8.ChallengeSummaryView

class ChallengeSummaryViewDrawerImpl : ChallengeSummaryViewDrawer {

    @Composable
    override fun drawChallengeSummaryView(
        imageUrl: String,
        onClick: () -> Unit,
        showCloseButton: Boolean,
        onCloseButtonClick: () -> Unit,
    ) {
        // Passes all four arguments unchanged and in the same order to ChallengeSummaryView.
        ChallengeSummaryView(imageUrl, onClick, showCloseButton, onCloseButtonClick)
    }
}
