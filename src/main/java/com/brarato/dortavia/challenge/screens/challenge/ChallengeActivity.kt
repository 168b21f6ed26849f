/*
 * Opens the challenge screen named by the launching intent's deeplink and turns it into a sheet,
 * another screen, or a close. onCreate injects dependencies and then starts collecting the view
 * model's events. That first collection builds the view model from the intent data through the
 * inner factory, and handleViewModelEvent maps each event to a dialog or an activity. Fragment
 * result listeners chain the details sheet to the register sheet and then to the share link sheet.
 * detailsChallengeUuid carries the challenge id along that chain and is kept in the saved state
 * across recreation.
 */
package com.brarato.dortavia.challenge.screens.challenge

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.challenge.coupons.ChallengeCouponsDialogFragment
import app.challenge.sharedlink.ChallengeShareLinkDialogFragment
import app.di.ComponentProvider
import extensions.launchOnLifecycle
import base.BaseActivity
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Coupons
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Details
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Finish
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Introduction
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.Receipt
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent.SharedLink
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity
import challenge.dialog.ChallengeDialogResultMapper
import challenge.dialog.DialogResultType
import details.ChallengeDetailsDialogFragment
import register.ChallengeRegisterDialogFragment
import registration.ChallengeRegisterResult
import javax.inject.Inject
import fragment.container.ViewGroupResolver
import offers.ChallengeAppInstalledSenderWorkerStarter

class ChallengeActivity : BaseActivity() {

    @Inject
    lateinit var logger: ViewGroupResolver

    @Inject
    lateinit var tracker: ChallengeDialogResultMapper

    @Inject
    lateinit var viewModelFactory: ChallengeViewModel.Factory

    @Inject
    lateinit var featureToggles: ChallengeAppInstalledSenderWorkerStarter

    private val viewModel by viewModels<ChallengeViewModel> {
        ViewModelFactory(this, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setupObservers: the lazily built view model reads the lateinit
        // viewModelFactory, so touching it earlier would throw.
        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        setupObservers()
        registerResultListeners()
        // Runs only on a fresh start; after a configuration change the fragment manager restores
        // the open sheet, so the surviving view model must not send the deeplink event again.
        if (savedInstanceState == null) {
            viewModel.onCreate()
        } else {
            // Restores the id so a register desire or sign-up reported after recreation still
            // reaches the right challenge instead of closing the screen.
            detailsChallengeUuid = savedInstanceState.getString(DETAILS_CHALLENGE_UUID)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(DETAILS_CHALLENGE_UUID, detailsChallengeUuid)
    }

    /**
     * Throws if the intent carries no data URI; it is only read when the view model is first
     * built.
     */
    private fun readDeeplink() = requireNotNull(intent.data).toString()

    /**
     * Sheets are shown with fixed tags and keep the activity open; Introduction and Receipt hand
     * over to another activity and close this one. Details also records its id, which the result
     * listeners need later.
     */
    private fun handleViewModelEvent(event: ViewModelEvent) = when (event) {
        Finish -> finish()
        is Details -> ChallengeDetailsDialogFragment.newInstance(event.id).show(
            supportFragmentManager,
            "challenge_details_fragment_tag",
        ).also { detailsChallengeUuid = event.id }

        is Coupons -> ChallengeCouponsDialogFragment.newInstance(event.id).show(
            supportFragmentManager,
            "challenge_coupons_fragment_tag",
        )

        is SharedLink -> ChallengeShareLinkDialogFragment.newInstance(event.id).show(
            supportFragmentManager,
            "challenge_shared_link_fragment_tag",
        )

        is Introduction -> ChallengeIntroductionActivity.start(this, event.id)
            .also { finish() }

        is Receipt -> ChallengeScanReceiptActivity.start(this, event.id)
            .also { finish() }
    }

    /** The challenge whose details sheet is open; its register desire signs up for it. */
    private var detailsChallengeUuid: String? = null

    /**
     * The details sheet's register desire opens the register sheet with the challenge's id and terms; a sign-up goes
     * on to the share link, as from the introduction. Any other close of either sheet leaves the screen.
     */
    private fun registerResultListeners() {
        // Registered with this activity as lifecycle owner on every onCreate, so a recreated
        // activity still receives results. For example, a REGISTER_DESIRE result with id 7 and a
        // terms URL while detailsChallengeUuid is "abc" opens the register sheet for "abc" with 7
        // and that URL; any other value, or no stored id, finishes.
        supportFragmentManager.setFragmentResultListener(ChallengeDialogResultMapper.RESULT_KEY, this) { _, bundle ->
            val challengeUuid = detailsChallengeUuid
            if (bundle.getString(ChallengeDialogResultMapper.RESULT_KEY) == DialogResultType.REGISTER_DESIRE.value && challengeUuid != null) {
                // A missing ID reads as 0 from the bundle, while a missing terms URL throws.
                ChallengeRegisterDialogFragment.newInstance(
                    challengeUuid,
                    bundle.getInt(ChallengeDialogResultMapper.ID),
                    requireNotNull(bundle.getString(ChallengeDialogResultMapper.TERMS_URL)),
                ).show(supportFragmentManager, "challenge_register_fragment_tag")
            } else {
                finish()
            }
        }
        supportFragmentManager.setFragmentResultListener("ChallengeRegisterDialogFragment_RequestKey", this) { _, bundle ->
            val challengeUuid = detailsChallengeUuid
            // The result is compared with the enum constant's name; a sign-up reuses the event
            // handler to show the share link sheet for the same challenge.
            if (bundle.getString("ChallengeRegisterDialogFragment_ResultKey") == ChallengeRegisterResult.REGISTERED.name && challengeUuid != null) {
                handleViewModelEvent(SharedLink(challengeUuid))
            } else {
                finish()
            }
        }
    }

    private fun setupObservers() {
        launchOnLifecycle {
            // Collecting here is the first access to the view model, so this is where the factory
            // reads the deeplink and builds it.
            viewModel.eventFlow.collect { handleViewModelEvent(it) }
        }
    }

    private inner class ViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * Ignores the key, class and saved state handle; it always builds through the assisted
         * factory with the deeplink string and casts the result.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST")
            return viewModelFactory.create(readDeeplink()) as T
        }
    }

    companion object {
        private const val DETAILS_CHALLENGE_UUID = "detailsChallengeUuid"
    }
}
