/*
 * Reports an installed-app id to the remote service and throws HttpException when the response is
 * not successful.
 */
package app.challenge2

import com.brarato.dortavia.challenge.api.DortaviaService
import retrofit2.HttpException

class ChallengeAppInstalledUploader(
    private val apiService: DortaviaService,
) {
    suspend fun uploadAppInstalled(appInstalledId: String) {
        val response = apiService.userAppInstalled(appInstalledId)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
