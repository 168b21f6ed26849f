package app.rateapp

/** When the user last marked a shopping-list product as bought; null when never. */
interface TimeOfActionsProvider {
    fun getLastMarkAsBoughtTimestamp(): Long?
}
