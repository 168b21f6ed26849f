package analytics

import app.cache.factories.UserParamsUpdater

/** Puts the competition the user may take part in on their CleverTap profile. */
class CleverTapEligibleBlixyCompetitionParamUpdater(private val userParamsUpdater: UserParamsUpdater) {
    fun update(competitionId: String) = userParamsUpdater.updateUserParams(mapOf("eligible_competition_id" to competitionId))
}
