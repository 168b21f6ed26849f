/*
 * Takes the time, as a Long, at which shop data was last fetched.
 */
package fetchinfo

interface ShopFetchInfoSaver {
    fun setLastDataFetched(time: Long)
}
