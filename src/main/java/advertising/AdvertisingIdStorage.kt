/*
 * Declares one setter that receives an advertising id, which may be null.
 */
package advertising

interface AdvertisingIdStorage {
    fun setAdvertisingId(advertisingId: String?)
}
