package app.shops

/** When the shops and their leaflets were last fetched from the server (epoch millis; 0 before the first fetch). */
interface ShopFetchInfoProvider {
    fun getLastFetchTimestamp(): Long
}
