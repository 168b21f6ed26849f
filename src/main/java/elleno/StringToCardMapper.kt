/*
 * A Mapper that wraps a raw string in a LoyaltyCardId.
 */
package elleno

import loyalty.LoyaltyCardId
import mapping.Mapper

class StringToCardMapper : Mapper<String, LoyaltyCardId>({ toCard(it) }) {

    companion object {

        private fun toCard(cardId: String) = LoyaltyCardId(cardId)
    }
}
