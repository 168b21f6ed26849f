package refresh

/** When the observed phrases' current results were last refreshed (in this process); null before the first refresh. */
object ObservedPhrasesRefreshStorage {
    @Volatile
    private var lastRefreshTime: Long? = null

    fun saveLastRefreshTime(timeMillis: Long) {
        lastRefreshTime = timeMillis
    }

    fun lastRefreshTime(): Long? = lastRefreshTime
}
