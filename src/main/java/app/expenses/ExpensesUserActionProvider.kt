package app.expenses

/** The stored counts of the user's actions around expenses (receipt scans and the expenses screen). */
interface ExpensesUserActionProvider {
    fun getReceiptScanSendCount(): Int

    fun getExpensesEnterCount(): Int

    fun getAddReceiptTutorialBottomSheetShowedCount(): Int
}
