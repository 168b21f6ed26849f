/*
 * Maps a challenge details DTO to the ChallengeDetails model field by field. The DTO's nested info
 * object is flattened into separate icon URL and text fields.
 */
package app.challenge.converter

import app.challenge.model.ChallengeDetails
import com.brarato.dortavia.challenge.api.model.challenge.details.ChallengeDetailsDto

class ChallengeDetailsConverter {
    fun convert(dto: ChallengeDetailsDto) = ChallengeDetails(
        challengeId = dto.challengeId,
        title = dto.title,
        headerImageUrl = dto.headerImageUrl,
        status = dto.status,
        infoIconUrl = dto.info.iconUrl,
        infoText = dto.info.text,
        termsUrl = dto.termsUrl
    )
}
