/*
 * Declares the contract for a presenter bound to DortaviaProfileView through the Presenter base
 * type. It has lifecycle hooks, intent and account-event entry points, tab and filter selection,
 * sign-in and sign-out actions, leaflet opening and sharing, and loading, retry and error
 * controls.
 */
package app.profile

import android.content.Intent
import app.account.AccountEvent
import app.account.AccountState
import app.presentation.Presenter

interface DortaviaProfilePresenter : Presenter<DortaviaProfileView> {
    fun initialize()
    fun onResume()
    fun onPause()
    fun handleIntent(intent: Intent?)
    fun handleAction(action: AccountEvent?)
    fun reloadLeaflets()
    fun selectTab(position: Int)
    fun applyFilter(accountState: AccountState?)
    fun onSignInClicked()
    fun onSignOutClicked()
    fun openSettings()
    fun openLeaflet()
    fun onRetry()
    fun showEmptyState()
    fun showLastSeenLeaflet(lastSeenLeaflet: LastSeenLeaflet)
    fun selectLeaflet(leafletId: Long)
    fun shareLeaflet(activity: Intent, shopName: String, leafletUrl: String)
    fun hideLoading()
    /**
     * This is the only suspending member, so it can be called only from a coroutine or another
     * suspend function.
     */
    suspend fun fetchProfileData()
    fun showError()
    fun refreshData()
    fun onBackPressed()
}
