package db

/** Clears what the rate-app dialog stored: its values and then their keys. */
interface RateAppPreferencesRemover {
    fun clearPreferences()

    fun clearPreferencesKeys()
}
