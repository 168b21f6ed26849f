package app.rateapp

/** The receipt count that leads to the rate-app prompt. */
interface RateAppReceiptGoals {
    fun getReceiptScanSendClickCount(): Int
}
