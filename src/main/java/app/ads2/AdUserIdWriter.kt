/*
 * Declares storing an ad user id as the last one sent.
 */
package app.ads2

interface AdUserIdWriter {
    fun setLastSentAdUserId(adUserId: String)
}
