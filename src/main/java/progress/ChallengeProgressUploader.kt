package progress

import com.brarato.dortavia.challenge.api.DortaviaService
import com.brarato.dortavia.challenge.api.model.challenge.progress.ChallengeProgressDto
import retrofit2.HttpException

/** Sends the user's challenge progress; a refused send throws, so the entries stay queued. */
class ChallengeProgressUploader(private val dortaviaService: DortaviaService) {
    suspend fun upload(userChallengeUuid: String, progressList: List<ChallengeProgressDto>) {
        val response = dortaviaService.sendChallengeProgress(userChallengeUuid, progressList)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
