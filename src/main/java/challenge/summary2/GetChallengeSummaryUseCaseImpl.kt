/*
 * Loads the challenge summary from the remote service as a SimilarOffersSource and keeps local
 * challenge state in step with it. A thrown error or non-success response returns null and leaves
 * stored state unchanged. A success with no body clears the availability flag and the challenge
 * UUID. A body is converted and availability is saved. Data from an older challenge is dropped,
 * analytics and the accomplished event are updated, and a closed summary is hidden unless a
 * refresh was requested.
 */
package challenge.summary2

import analytics.CleverTapEligibleBlixyCompetitionParamUpdater
import android.content.Context
import android.net.Uri
import app.challenge.ChallengeAccomplishedTracker
import app.crashreporting.reportException
import progress.ChallengeProgressQueueRemover
import challenge.storage.ChallengeAvailableRemover
import challenge.storage.ChallengeAvailableSaver
import preferences.ChallengeUuidProvider
import preferences.ChallengeUuidRemover
import challengedata.ChallengeSummaryData
import challenge.summary.ChallengeSummaryDtoConverter
import challenge.summary.state.ChallengeAccomplishedEventInfoRemover
import challenge.summary.state.ChallengeSummaryRemovePreferences
import challenge.summary.state.ChallengeSummaryStateReader
import com.brarato.dortavia.challenge.api.DortaviaService
import deeplink.data.DeepLinkDataResolver
import offers.SimilarOffersSource
import java.util.concurrent.CancellationException

class GetChallengeSummaryUseCaseImpl(
    private val context: Context,
    private val dortaviaService: DortaviaService,
    private val challengeSummaryDtoConverter: ChallengeSummaryDtoConverter,
    private val cleverTapEligibleDortaviaCompetitionParamUpdater: CleverTapEligibleBlixyCompetitionParamUpdater,
    private val challengeUuidRemover: ChallengeUuidRemover,
    private val challengeUuidProvider: ChallengeUuidProvider,
    private val deepLinkDataResolver: DeepLinkDataResolver,
    private val challengeProgressQueueRemover: ChallengeProgressQueueRemover,
    private val challengeSummaryRemovePreferences: ChallengeSummaryRemovePreferences,
    private val challengeSummaryStateReader: ChallengeSummaryStateReader,
    private val challengeAccomplishedEventTracker: ChallengeAccomplishedTracker,
    private val challengeAccomplishedEventInfoRemover: ChallengeAccomplishedEventInfoRemover,
    private val challengeAvailableSaver: ChallengeAvailableSaver,
    private val challengeAvailableRemover: ChallengeAvailableRemover
) : SimilarOffersSource {

    /**
     * Per-challenge data is removed only when a UUID is stored and differs from the one in the
     * deep link. For example, stored "a" with new "b" clears everything, while stored null keeps
     * it all.
     */
    private suspend fun handleActionsWithChallengeUuidFromDeeplink(deepLink: String) {
        val currentUuid = challengeUuidProvider.getChallengeUuid()
        val newUuid = deepLinkDataResolver.resolveChallengeUuid(Uri.parse(deepLink))
        // A deep link with no resolvable UUID still counts as different from a stored one and
        // triggers the removal.
        if (currentUuid != null && currentUuid != newUuid) {
            challengeUuidRemover.removeChallengeUuid()
            challengeProgressQueueRemover.removeProgressQueue()
            challengeSummaryRemovePreferences.removePreferences()
            challengeAccomplishedEventInfoRemover.removeEventInfo()
        }
    }

    override suspend fun loadSimilarOffers(refresh: Boolean): ChallengeSummaryData? {
        val challengeSummaryResult = try {
            Result.success(dortaviaService.getChallengeSummary())
        } catch (expected: CancellationException) {
            throw expected
        } catch (exception: Exception) {
            // Any other failure is reported and then becomes a null result on the next line.
            exception.reportException()
            Result.failure(exception)
        }
        val challengeSummary = challengeSummaryResult.getOrNull() ?: return null
        // A non-2xx response returns null without touching the stored availability flag or UUID.
        if (!challengeSummary.isSuccessful) {
            return null
        }
        // A successful response with an empty body is treated as no current challenge, so the
        // stored flag and UUID are cleared.
        if (challengeSummary.body() == null) {
            challengeAvailableRemover.removeChallengeAvailable()
            challengeUuidRemover.removeChallengeUuid()
            return null
        }
        val convertedChallengeSummary = challengeSummaryDtoConverter.convert(requireNotNull(challengeSummary.body()))
        challengeAvailableSaver.saveChallengeAvailable()

        // This runs after availability is saved, and the removals it may trigger leave that flag
        // in place.
        handleActionsWithChallengeUuidFromDeeplink(convertedChallengeSummary.headerAction)

        // The competition id is passed in its string form, so 42 becomes "42".
        cleverTapEligibleDortaviaCompetitionParamUpdater.update("${convertedChallengeSummary.competitionId}")

        // The accomplished event is tracked only when the converted summary shows a close button.
        if (convertedChallengeSummary.showCloseButton) challengeAccomplishedEventTracker.trackIfNotAccomplished()

        // The side effects above run either way, and only the return value changes. Closed with
        // refresh false gives null, while closed with refresh true returns the summary.
        return if (challengeSummaryStateReader.isSummaryClosed() && !refresh) null else convertedChallengeSummary
    }
}
