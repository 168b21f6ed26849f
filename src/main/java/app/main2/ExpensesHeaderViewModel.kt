/*
 * Builds the main feed's expenses header state on each resume from the deeplink handler's pending
 * value and the header's availability, and publishes it through LiveData.
 */
package app.main2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deeplink.DeeplinkActionHandler
import expenses.ShowExpensesHeaderOnMainFeedState
import mainfeed.MainFeedState

class ExpensesHeaderViewModel(
    private val receiptFeature: DeeplinkActionHandler,
    private val showExpensesHeaderOnMainFeedState: ShowExpensesHeaderOnMainFeedState
) : ViewModel() {

    private val mutableExpensesHeader = MutableLiveData<MainFeedState.Expenses>()
    val expensesHeader: LiveData<MainFeedState.Expenses> = mutableExpensesHeader

    fun onResume() {
        // The state is rebuilt on every resume and nothing is cached between resumes; setValue
        // requires the main thread.
        mutableExpensesHeader.setValue(
            MainFeedState.Expenses(
                receiptFeature.getPending(),
                showExpensesHeaderOnMainFeedState.isAvailable()
            )
        )
    }
}
