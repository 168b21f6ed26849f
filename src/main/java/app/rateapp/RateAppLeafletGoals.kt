package app.rateapp

/** The leaflet counts that lead to the rate-app prompt. */
interface RateAppLeafletGoals {
    fun getLeafletEnterCount(): Int

    fun getNumberOfFullySeenLeaflets(): Int
}
