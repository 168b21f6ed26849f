package com.brarato.dortavia.challenge.screens.scanreceipt.takephoto

import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource

/** The receipt file the take-photo screen hands on to the preview, or that none is chosen any more. */
sealed interface ChallengeFileSourceEvent {
    data class FileSelected(val source: ChallengeFileSource) : ChallengeFileSourceEvent
    data object Cleared : ChallengeFileSourceEvent
}
