/*
 * Contract for suspending removal of the stored user's information.
 */
package app.auth.session

interface UserInformationCleaner {
    suspend fun clearUserInformation()
}
