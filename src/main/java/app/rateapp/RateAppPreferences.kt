package app.rateapp

import app.preferences2.PreferenceHelper
import jm.TimeOfActionsSaver
import rateapp.RateAppShowedSinceUpdateProvider
import rateappdialog.RateAppDialogInfoProvider
import storage.Modifier

/**
 * The rate-app dialog's state (the rating given, when and in which session the dialog was shown,
 * whether it was shown since the last update) and the time of the last mark-as-bought, which leads
 * to it. Values never stored read as null or false.
 */
class RateAppPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    RateAppStateProvider,
    TimeOfActionsProvider,
    TimeOfActionsSaver,
    RateAppDialogInfoProvider,
    RateAppShowedSinceUpdateProvider {

    override fun getRateAppValue(): Int? = intOrNull(KEY_RATE_APP_VALUE)

    override fun getRateAppDialogShowedTimestamp(): Long? = longOrNull(KEY_DIALOG_SHOWED_TIMESTAMP)

    override fun getLastMarkAsBoughtTimestamp(): Long? = longOrNull(KEY_LAST_MARK_AS_BOUGHT_TIMESTAMP)

    override fun save() = putLong(KEY_LAST_MARK_AS_BOUGHT_TIMESTAMP, System.currentTimeMillis())

    override fun hasShownDialog(): Boolean = contains(KEY_DIALOG_SHOWED_SESSION)

    override fun getShowedSession(): Int? = intOrNull(KEY_DIALOG_SHOWED_SESSION)

    override fun hasShownSinceUpdate(): Boolean = getBoolean(KEY_SHOWED_SINCE_UPDATE, false)

    private fun intOrNull(key: String): Int? = if (contains(key)) getInt(key, 0) else null

    private fun longOrNull(key: String): Long? = if (contains(key)) getLong(key, 0L) else null

    private companion object {
        const val KEY_RATE_APP_VALUE = "rateAppValue"
        const val KEY_DIALOG_SHOWED_TIMESTAMP = "rateAppDialogShowedTimestamp"
        const val KEY_DIALOG_SHOWED_SESSION = "rateAppDialogShowedSession"
        const val KEY_SHOWED_SINCE_UPDATE = "rateAppShowedSinceUpdate"
        const val KEY_LAST_MARK_AS_BOUGHT_TIMESTAMP = "lastMarkAsBoughtTimestamp"
    }
}
