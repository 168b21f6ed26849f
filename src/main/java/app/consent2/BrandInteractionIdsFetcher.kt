/*
 * Exposes the brand ids that the repository reports as interacted with, returned as a set.
 */
package app.consent2

import brandinteraction.BrandInteractionRepository

internal class BrandInteractionIdsFetcher(private val brandInteractionRepository: BrandInteractionRepository) {
    suspend fun getInteractionIds(): Set<Long> = brandInteractionRepository.getInteractedBrandIds()
}
