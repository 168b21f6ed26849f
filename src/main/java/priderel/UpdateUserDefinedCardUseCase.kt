/*
 * Runs a loyalty card update and returns its result as a Result, reporting any failure instead of
 * throwing it.
 */
package priderel

import app.crashreporting.reportException
import java.util.concurrent.CancellationException
import teldazo.CardInfo

class UpdateUserDefinedCardUseCase(
    private val loyaltyCardUpdater: LoyaltyCardUpdater
) {
    suspend fun updateCard(id: Long, name: String, code: String?, isFavourite: Boolean): Result<CardInfo> {
        return try {
            Result.success(loyaltyCardUpdater.update(id, name, code, isFavourite))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.reportException()
            Result.failure(ex)
        }
    }
}
