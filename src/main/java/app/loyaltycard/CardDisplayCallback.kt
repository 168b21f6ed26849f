/*
 * A callback that shows a card in a DisplayCardActivity, made by a builder given a card id.
 */
package app.loyaltycard

import com.brarato.brarato2.activities.loyaltycard.display.DisplayCardActivity

interface CardDisplayCallback {
    fun display(activity: DisplayCardActivity)

    interface CardDisplayBuilder {
        fun build(): CardDisplayCallback
        fun withCardId(cardId: Long): CardDisplayBuilder
    }
}
