/*
 * One-shot navigation commands sent by ChallengeIntroductionViewModel and turned into dialogs by
 * ChallengeEventCollector.
 */
package com.brarato.dortavia.challenge.screens.introduction

sealed interface ChallengeFileSourceEvent {
    /**
     * Carries the view model's challengeUuid.
     */
    data class OpenChallengeRegisterScreen(val challengeUuid: String) : ChallengeFileSourceEvent
    data class OpenChallengeShareLinkScreen(val challengeUuid: String) : ChallengeFileSourceEvent
    data object OpenInstructionDialog : ChallengeFileSourceEvent
}
