package goals

/** Zeroes the receipt counts that lead to the rate-app prompt (app.rateapp.RateAppReceiptGoals). */
interface ReceiptGoalsRemover {
    fun resetGoals()
}
