package app.challenge.usecase

import app.crashreporting.reportException
import com.brarato.dortavia.challenge.api.DortaviaService
import com.brarato.dortavia.challenge.api.model.challenge.ChallengeCouponsDto
import java.util.concurrent.CancellationException

/** Fetches the coupons a user won in a challenge; failures come back as a failed Result. */
class GetChallengeCouponsUseCase(private val dortaviaService: DortaviaService) {
    suspend fun execute(challengeUuid: String): Result<ChallengeCouponsDto> = try {
        Result.success(dortaviaService.getChallengeCoupons(challengeUuid))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.reportException()
        Result.failure(e)
    }
}
