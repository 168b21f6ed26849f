package challenge.summary

import challengedata.ChallengeSummaryData
import com.brarato.dortavia.challenge.api.model.challenge.summary.ChallengeSummaryDto

/** The server's challenge summary as the main feed's header shows it; a finished challenge can be closed. */
class ChallengeSummaryDtoConverter {
    fun convert(dto: ChallengeSummaryDto) = ChallengeSummaryData(
        headerThumbnailUri = dto.backgroundImageUrl,
        headerAction = dto.deeplink,
        showCloseButton = dto.isFinished,
        competitionId = dto.challengeId,
    )
}
