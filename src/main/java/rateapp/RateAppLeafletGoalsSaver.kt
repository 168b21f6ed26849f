package rateapp

/** Counts a fully seen leaflet towards the rate-app prompt (app.rateapp.RateAppLeafletGoals). */
interface RateAppLeafletGoalsSaver {
    fun saveGoals()
}
