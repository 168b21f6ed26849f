/*
 * Turns each navigation event from the view model into a dialog fragment shown on the activity's
 * fragment manager, with one fragment type and tag per event type.
 */
package com.brarato.dortavia.challenge.screens.introduction

import instruction.ChallengeInstructionDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import register.ChallengeRegisterDialogFragment
import app.challenge.sharedlink.ChallengeShareLinkDialogFragment

internal class ChallengeEventCollector(
    private val activity: ChallengeIntroductionActivity
) : FlowCollector<ChallengeFileSourceEvent> {

    /**
     * Each event value shows exactly one dialog. The when must cover every
     * ChallengeFileSourceEvent subtype, so a new event type needs a branch here.
     */
    override suspend fun emit(value: ChallengeFileSourceEvent) {
        // The register dialog takes the activity's challengeUuid rather than the one in the event,
        // while the share-link dialog takes the event's value. The register outcome returns
        // through the activity's fragment result listener.
        when (value) {
            ChallengeFileSourceEvent.OpenInstructionDialog ->
                ChallengeInstructionDialogFragment.newInstance()
                    .show(activity.supportFragmentManager, "challenge_instruction_dialog_fragment_tag")

            is ChallengeFileSourceEvent.OpenChallengeRegisterScreen ->
                ChallengeRegisterDialogFragment
                    .newInstance(
                        activity.challengeUuid,
                        3,
                        "https://static.rules.example/regulaminy/2025_01/20_PLN/regulamin.pdf"
                    )
                    .show(activity.supportFragmentManager, "challenge_register_fragment_tag")

            is ChallengeFileSourceEvent.OpenChallengeShareLinkScreen ->
                ChallengeShareLinkDialogFragment
                    .newInstance(value.challengeUuid)
                    .show(activity.supportFragmentManager, "challenge_shared_link_fragment_tag")
        }
    }
}
