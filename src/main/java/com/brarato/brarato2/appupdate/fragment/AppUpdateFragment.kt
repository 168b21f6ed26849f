/*
 * Shows in-app update prompts for a presenter that decides when to act. Lifecycle callbacks are
 * forwarded to the presenter, which calls back into showUpdate or showSnackBar. showUpdate starts
 * the update flow through the injected update manager, using a request code chosen by update type.
 * onActivityResult maps that code back: it finishes the activity when a forced update is
 * cancelled, or tells the presenter when the other flow returns OK. The snackbar's action asks the
 * update manager to complete the update.
 */
package com.brarato.brarato2.appupdate.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import appupdate.AppUpdatePresenter
import appupdate.AppUpdateView
import appupdatemodel.AppUpdateType
import base.BaseMvpFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.res.ResourceIds13
import snackbar.Snackbar2
import snackbar.Snackbar2Factory
import fragment.container.ViewGroupResolver

internal class AppUpdateFragment : BaseMvpFragment(), AppUpdateView {

    @Inject
    lateinit var presenter: AppUpdatePresenter

    @Inject
    lateinit var snackBarContainerProvider: ViewGroupResolver

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    private var snackBar: Snackbar2? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On first creation the bundle is null and the restore is skipped. It runs before
        // attachView so the presenter already has its saved state when it receives the view.
        savedInstanceState?.let { presenter.restoreState(it) }

        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate, so the presenter keeps no reference to this fragment
        // after destruction.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun showUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: AppUpdateType) {
        // The fragment's own startIntentSenderForResult launches the flow, so the result returns
        // to this fragment's onActivityResult with the code from requestCodeFor.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            appUpdateType.updateFlowType(),
            ::startIntentSenderForResult,
            requestCodeFor(appUpdateType)
        )
    }

    /**
     * FORCED gets its own code, and every other type shares the patch code; any non-FORCED type
     * yields 2343.
     */
    private fun requestCodeFor(appUpdateType: AppUpdateType): Int =
        when (appUpdateType) {
            AppUpdateType.FORCED -> FORCED_APP_UPDATE_REQUEST_CODE
            else -> PATCH_APP_UPDATE_REQUEST_CODE
        }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only two outcomes act. Other pairs, such as a forced update returning OK or a patch
        // update cancelled, are ignored.
        when {
            requestCode == FORCED_APP_UPDATE_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED -> {
                requireActivity().finish()
            }

            requestCode == PATCH_APP_UPDATE_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                presenter.onUpdateCompleted()
            }
        }
    }

    override fun showSnackBar() {
        // Returns early while the current snackbar is shown or queued, so repeated calls never
        // stack a second one.
        if (snackBar?.isShownOrQueued == true) return

        // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or its action is
        // used.
        snackBar = Snackbar2Factory.make(
            snackBarContainerProvider.findActivityGroup(requireActivity()),
            ResourceIds13.update_snackbar_message,
            BaseTransientBottomBar.LENGTH_INDEFINITE
        ).setContext(requireContext())
            .setAction(ResourceIds13.update_snackbar_action, ::onUpdateButtonClick)
            .also { it.show() }
    }

    private fun onUpdateButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        appUpdateManager.completeUpdate()
    }

    companion object {
        private const val FORCED_APP_UPDATE_REQUEST_CODE = 2344
        private const val PATCH_APP_UPDATE_REQUEST_CODE = 2343
    }
}
