/*
 * A Mapper that turns a LoyaltyCardId into its plain string value.
 */
package elleno

import loyalty.LoyaltyCardId
import mapping.Mapper

class CardToStringMapper : Mapper<LoyaltyCardId, String>({ toId(it) }) {

    companion object {

        private fun toId(card: LoyaltyCardId) = card.value
    }
}
