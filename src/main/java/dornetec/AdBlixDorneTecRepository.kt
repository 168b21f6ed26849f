package dornetec

import ads.repository.BlixAdRepository
import pl.qpony.adserver.adservercommunication.communication.data.dornetec.AdDorneTec

class AdBlixDorneTecRepository(private val adBlixRepository: BlixAdRepository) {
    suspend fun fetchAds(): List<AdDorneTec> {
        // Always requests with 0; callers cannot pass another value.
        return adBlixRepository.getDorneTec(0)
    }
}
