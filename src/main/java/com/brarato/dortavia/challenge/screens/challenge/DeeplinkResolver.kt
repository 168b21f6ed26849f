/*
 * Maps a deeplink string to a navigation event: it takes the challenge id from the first
 * "challenge/<id>/" segment, then picks the event by the first keyword found in a fixed order,
 * falling back to Finish.
 */
package com.brarato.dortavia.challenge.screens.challenge

import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Coupons
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Details
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Finish
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Introduction
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Receipt
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.SharedLink

class DeeplinkResolver {

    private fun extractChallengeId(deeplink: String): String? {
        // For "x/challenge/42/coupons" the group is "42"; "x/challenge/42" has no slash after the
        // id, so there is no match and the result is null.
        val match = challengePattern.find(deeplink)
        return match?.groupValues?.get(1)
    }

    fun resolve(deeplink: String): ViewModelEvent {
        val id = extractChallengeId(deeplink) ?: return Finish

        // Checks are case-sensitive and scan the whole link, id included, so order decides ties:
        // "challenge/receipt1/details" yields Receipt("receipt1").
        return when {
            deeplink.contains("introduction") -> Introduction(id)
            deeplink.contains("coupons") -> Coupons(id)
            deeplink.contains("sharedLink") -> SharedLink(id)
            deeplink.contains("receipt") -> Receipt(id)
            deeplink.contains("details") -> Details(id)
            else -> Finish
        }
    }

    companion object {
        private val challengePattern = Regex("challenge/([^/]+)/")
    }
}
