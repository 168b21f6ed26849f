/*
 * Holds the three screen states of loading a share link: in progress, loaded link, or mapped
 * error.
 */
package app.challenge.sharedlink

import challenge.ChallengeSharedLink
import errors.ErrorMapper

sealed class ShareLinkState {
    data object Loading : ShareLinkState()
    data class Success(val sharedLink: ChallengeSharedLink) : ShareLinkState()
    data class Error(val error: ErrorMapper) : ShareLinkState()
}
