/*
 * Maps a shared-link DTO to the domain model: the link is built from the user challenge UUID by
 * DynamicLinkCreator, and the image URL is passed through unchanged.
 */
package challenge.sharedlink

import challenge.ChallengeSharedLink
import com.brarato.dortavia.challenge.api.model.challenge.sharedlink.ChallengeSharedLinkDto
import converter.Converter

class ChallengeSharedLinkConverter(private val challengeSharedLinkCreator: DynamicLinkCreator) :
    Converter<ChallengeSharedLinkDto, ChallengeSharedLink> {

    override fun convert(challengeSharedLinkDto: ChallengeSharedLinkDto): ChallengeSharedLink {
        return ChallengeSharedLink(
            sharedLink = challengeSharedLinkCreator.createSharedLink(challengeSharedLinkDto.userChallengeUuid),
            imageUrl = challengeSharedLinkDto.imageUrl
        )
    }
}
