package goals

/** Zeroes the leaflet counts that lead to the rate-app prompt (app.rateapp.RateAppLeafletGoals). */
interface LeafletGoalsRemover {
    fun resetGoals()
}
