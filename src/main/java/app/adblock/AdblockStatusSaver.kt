/*
 * Stores the adblock status bitmask produced by host detection.
 */
package app.adblock

interface AdblockStatusSaver {
    fun saveAdblockStatus(status: Int)
}
