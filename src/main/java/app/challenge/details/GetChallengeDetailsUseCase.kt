/*
 * Fetches one challenge's details from DortaviaService by id and converts the returned DTO into
 * the app's ChallengeDetails model; execute suspends, so it must run inside a coroutine.
 */
package app.challenge.details

import app.challenge.converter.ChallengeDetailsConverter
import app.challenge.model.ChallengeDetails
import com.brarato.dortavia.challenge.api.DortaviaService

class GetChallengeDetailsUseCase(
    private val dortaviaService: DortaviaService,
    private val challengeDetailsDtoConverter: ChallengeDetailsConverter
) {
    suspend fun execute(challengeId: String): ChallengeDetails {
        val challengeDetailsDto = dortaviaService.getChallengeDetails(challengeId)
        return challengeDetailsDtoConverter.convert(challengeDetailsDto)
    }
}
