/*
 * Declares a callback that receives two strings in one call.
 */
package app.callbacks

interface StringPairCallback {
    fun onPair(first: String, second: String)
}
