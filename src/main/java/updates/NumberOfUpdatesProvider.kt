package updates

/** How many times the app has been updated. */
interface NumberOfUpdatesProvider {
    fun getNumberOfUpdates(): Long
}
