package priderel

import com.brarato.api.model.priderel.LoyaltyCard

/** The loyalty card kinds the server offers. */
interface PrideRelRepository {
    suspend fun fetchCards(): List<LoyaltyCard>
}
