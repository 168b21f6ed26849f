/*
 * Declares the one operation that deletes the stored last-sent ad user id.
 */
package app.ads2

interface AdUserIdClearer {
    fun clearLastSentAdUserId()
}
