package challenge

import android.net.Uri

/**
 * Reads the user challenge uuid from a challenge's app-installation link, the form
 * DynamicLinkCreator shares: .../challenge/<userChallengeUuid>/appInstallation. Other links give
 * null.
 */
class ChallengeAppInstallationDeeplinkResolver {
    fun resolve(url: String): String? {
        val segments = Uri.parse(url).pathSegments
        if (segments.size != 3) return null
        val (challenge, userChallengeUuid, appInstallation) = segments
        return userChallengeUuid.takeIf { challenge == CHALLENGE && appInstallation == APP_INSTALLATION }
    }

    private companion object {
        const val CHALLENGE = "challenge"
        const val APP_INSTALLATION = "appInstallation"
    }
}
