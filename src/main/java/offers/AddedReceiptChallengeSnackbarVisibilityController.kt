package offers

/** Told that a receipt was added, so the next check shows the added-receipt bar once. */
interface AddedReceiptChallengeSnackbarVisibilityController {
    fun markPending()
}
