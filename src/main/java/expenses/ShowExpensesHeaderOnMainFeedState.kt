package expenses

import app.preferences2.PreferenceHelper
import storage.Modifier

/** Whether the old main feed shows the expenses header; stored, false until set. */
class ShowExpensesHeaderOnMainFeedState(modifier: Modifier) : PreferenceHelper(modifier) {
    fun isAvailable(): Boolean = getBoolean("showExpensesHeaderOnMainFeed", false)
}
