/*
 * Declares a read of the last-sent ad user id, which is null when nothing is stored.
 */
package app.ads2

interface AdUserIdReader {
    fun getLastSentAdUserId(): String?
}
