package analytics

import app.cache.factories.UserParamsUpdater

/** Puts the competition the user has registered for on their CleverTap profile. */
class CleverTapRegisteredBlixyCompetitionParamUpdater(private val userParamsUpdater: UserParamsUpdater) {
    fun update(competitionId: String) = userParamsUpdater.updateUserParams(mapOf("registered_competition_id" to competitionId))
}
