package com.brarato.dortavia.challenge.screens.summary.viewdrawer

import androidx.compose.runtime.Composable
import app.challenge3.ChallengeTooltipViewDrawer
import E8.ChallengeTooltipView

class ChallengeTooltipViewDrawerImpl : ChallengeTooltipViewDrawer {

    @Composable
    override fun drawTooltip() {
        // Takes no input and only delegates to ChallengeTooltipView.
        ChallengeTooltipView()
    }
}
