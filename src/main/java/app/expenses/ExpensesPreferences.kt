package app.expenses

import app.preferences2.PreferenceHelper
import app.receipts.SwipeRemoveOnReceiptsInfoProvider
import app.reminder.SwipeReminderAnimationOnReceiptsInfo
import storage.Modifier

/**
 * The user's actions around receipts and expenses: counts (never stored: 0) and when a receipt item
 * was last removed with a swipe (never: 0).
 */
class ExpensesPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    ExpensesUserActionProvider,
    SwipeRemoveOnReceiptsInfoProvider,
    SwipeReminderAnimationOnReceiptsInfo {

    override fun getReceiptScanSendCount(): Int = getInt("receiptScanSendCount", 0)

    override fun getExpensesEnterCount(): Int = getInt("expensesEnterCount", 0)

    override fun getAddReceiptTutorialBottomSheetShowedCount(): Int = getInt("addReceiptTutorialBottomSheetShowedCount", 0)

    override fun getSwipeRemoveTimestamp(): Long = getLong("receiptSwipeRemoveTimestamp", 0L)

    override fun getShowedCount(): Int = getInt("receiptsSwipeReminderAnimationShowedCount", 0)
}
