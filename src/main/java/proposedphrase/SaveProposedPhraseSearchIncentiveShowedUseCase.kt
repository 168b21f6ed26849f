package proposedphrase

import dortabex.repository.IncentiveShowRepository

/** Records that the observe incentive for this phrase was shown now. */
class SaveProposedPhraseSearchIncentiveShowedUseCase(private val incentiveShowRepository: IncentiveShowRepository) {
    suspend fun save(phrase: String) = incentiveShowRepository.insertShow(phrase)
}
