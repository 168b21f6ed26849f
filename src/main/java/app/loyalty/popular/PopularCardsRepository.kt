/*
 * Fetches loyalty cards, keeps those the filter matches, sorts them with the comparator and
 * returns at most the requested number.
 */
package app.loyalty.popular

import priderel.PrideRelRepository
import app.loyalty2.LoyaltyCardFilter
import com.brarato.api.model.priderel.LoyaltyCard
import java.util.Collections
import java.util.Comparator
import kotlin.math.min

class PopularCardsRepository(
    private val prideRelRepository: PrideRelRepository,
    private val cardsEvaluator: LoyaltyCardFilter,
    private val cardsComparator: Comparator<LoyaltyCard>
) {

    suspend fun fetchPopularPrideRel(maxCountLimit: Int): List<LoyaltyCard> =
        prideRelRepository.fetchCards()
            .run { filterCards(this) }
            .run { sortCards(this) }
            .run { limitCards(this, maxCountLimit) }

    /**
     * subList returns a view of the first entries: 10 cards with limit 3 give 3, with limit 20 all
     * 10, and a negative limit throws.
     */
    private fun limitCards(cards: List<LoyaltyCard>, limit: Int) =
        cards.subList(0, min(cards.size, limit))

    private fun filterCards(cards: List<LoyaltyCard>): List<LoyaltyCard> = cards.filter(cardsEvaluator::matches)

    // Sorts the given list in place and returns it.
    private fun sortCards(cards: List<LoyaltyCard>): List<LoyaltyCard> {
        Collections.sort(cards, cardsComparator)
        return cards
    }
}
