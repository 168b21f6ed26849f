package app.auth.session

import app.ads2.AdUserIdClearer
import app.authorization.AuthorizationPreferences
import dortabex.repository.PhraseRepository
import progress.ChallengeProgressQueueRemover
import teldazo.LoyaltyCardRepository

/**
 * Drops what belongs to the signed-in user (written from its callers: a rejected refresh token, a
 * user the server no longer knows, a login as another user): the tokens, the user's loyalty
 * cards, observed phrases and unsent challenge progress, and the ad user id last sent for them
 * (so the next user's is sent again).
 */
class UserInformationCleanerImpl(
    private val authorizationPreferences: AuthorizationPreferences,
    private val loyaltyCardRepository: LoyaltyCardRepository,
    private val phraseRepository: PhraseRepository,
    private val challengeProgressQueueRemover: ChallengeProgressQueueRemover,
    private val adUserIdClearer: AdUserIdClearer,
) : UserInformationCleaner {
    override suspend fun clearUserInformation() {
        authorizationPreferences.clearTokens()
        loyaltyCardRepository.removeAllCards()
        phraseRepository.deleteAll()
        challengeProgressQueueRemover.removeProgressQueue()
        adUserIdClearer.clearLastSentAdUserId()
    }
}
