package rateappdialog

/** Whether the rate-app dialog was ever shown, and in which session it was last shown (null: never). */
interface RateAppDialogInfoProvider {
    fun hasShownDialog(): Boolean
    fun getShowedSession(): Int?
}
