package cardform

/** The card form closes: after a save, or after the card was removed. */
data class CloseViewWithResultEvent(val isCardRemoved: Boolean)
