/*
 * Renders the introduction view and turns its two button clicks into view model events.
 */
package com.brarato.dortavia.challenge.screens.introduction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.challenge.introduction.ChallengeIntroductionView

@Composable
internal fun ButtonsContent(activity: ChallengeIntroductionActivity) {
    // Keyed on activity, so the same lambda survives recompositions. viewModel is read when the
    // button is clicked, not here.
    val onCtaClick = remember(activity) {
        { activity.viewModel.handleEvent(ChallengeIntroductionEvent.OnCtaButtonClicked) }
    }
    val onInstructionCopyClick = remember(activity) {
        { activity.viewModel.handleEvent(ChallengeIntroductionEvent.OnInstructionCopyClicked) }
    }
    ChallengeIntroductionView(onCtaClick, onInstructionCopyClick)
}
