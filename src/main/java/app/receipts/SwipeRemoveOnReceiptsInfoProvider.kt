package app.receipts

/**
 * When a receipt item was last removed with a swipe (epoch millis); 0 when never.
 */
interface SwipeRemoveOnReceiptsInfoProvider {
    fun getSwipeRemoveTimestamp(): Long
}
