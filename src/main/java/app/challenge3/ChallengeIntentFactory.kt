/*
 * Builds an explicit Intent for one fixed package and activity class, and passes the challenge
 * deeplink to it as the data URI.
 */
package app.challenge3

import android.content.Intent

class ChallengeIntentFactory {

    fun createIntent(challengeDeeplink: String): Intent =
        Intent().apply {
            setClassName("com.brarato.brarato2", "com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity")
            data = android.net.Uri.parse(challengeDeeplink)
        }

    companion object
}
