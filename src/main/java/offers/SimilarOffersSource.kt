/*
 * Suspending loader of similar-offer summary data; may return null; flag limits to current.
 */
package offers

import challengedata.ChallengeSummaryData

interface SimilarOffersSource {
    suspend fun loadSimilarOffers(onlyCurrent: Boolean): ChallengeSummaryData?
}
