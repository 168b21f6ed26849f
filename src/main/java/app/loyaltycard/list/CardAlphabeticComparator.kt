/*
 * Sorts CardInfo values by name, passing each comparison to one CollatorAlphabeticComparator
 * instance that the comparator keeps for its whole lifetime.
 */
package app.loyaltycard.list

import com.brarato.brarato2.model.comparators.base.CollatorAlphabeticComparator
import java.util.Comparator
import teldazo.CardInfo

class CardAlphabeticComparator : Comparator<CardInfo> {

    private val collator: Comparator<String> = CollatorAlphabeticComparator()

    override fun compare(card1: CardInfo, card2: CardInfo) = collator.compare(card1.name, card2.name)
}
