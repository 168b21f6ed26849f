package priderel

import com.brarato.api.BlixService
import com.brarato.api.model.priderel.LoyaltyCard

/** The loyalty card kinds as the server serves them. */
class ServerPrideRelRepository(private val service: BlixService) : PrideRelRepository {
    override suspend fun fetchCards(): List<LoyaltyCard> = service.getLoyaltyCards()
}
