/*
 * Reads the stored adblock status; null makes the refresher run host detection.
 */
package app.adblock

interface AdblockStatusProvider {
    fun getAdblockStatus(): Int?
}
