/*
 * Fetches a challenge's shared-link data, converts it and wraps the outcome in a Result, so
 * callers receive failures as values.
 */
package challenge.sharedlink

import app.crashreporting.reportException
import challenge.ChallengeSharedLink
import com.brarato.dortavia.challenge.api.DortaviaService
import java.util.concurrent.CancellationException

class GetChallengeSharedLinkUseCase(
    private val dortaviaService: DortaviaService,
    private val sharedLinkDtoConverter: ChallengeSharedLinkConverter
) {
    suspend fun execute(userChallengeUuid: String): Result<ChallengeSharedLink> {
        return try {
            val sharedLinkDto = dortaviaService.getChallengeSharedLink(userChallengeUuid)
            val challengeSharedLink = sharedLinkDtoConverter.convert(sharedLinkDto)
            Result.success(challengeSharedLink)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Service and conversion errors alike are reported, then returned as a failure.
            e.reportException()
            Result.failure(e)
        }
    }
}
