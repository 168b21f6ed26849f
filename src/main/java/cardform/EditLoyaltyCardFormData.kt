package cardform

/** What the edit form shows of a card: its code (number) and its name. */
data class EditLoyaltyCardFormData(val cardNumber: String, val cardOwner: String)
