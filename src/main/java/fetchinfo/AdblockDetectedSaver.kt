/*
 * Takes the adblock detection value, given as an Int, to be stored.
 */
package fetchinfo

interface AdblockDetectedSaver {
    fun setAdblockDetected(adblockDetected: Int)
}
