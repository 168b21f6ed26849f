/*
 * Button clicks from ButtonsContent, handled by ChallengeIntroductionViewModel.handleEvent.
 */
package com.brarato.dortavia.challenge.screens.introduction

sealed interface ChallengeIntroductionEvent {
    data object OnCtaButtonClicked : ChallengeIntroductionEvent
    data object OnInstructionCopyClicked : ChallengeIntroductionEvent
}
