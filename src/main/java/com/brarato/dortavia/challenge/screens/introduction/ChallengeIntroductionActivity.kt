/*
 * Hosts the challenge introduction screen: it reads the challenge uuid from its intent, injects
 * dependencies and shows Compose buttons that send events to the view model. It also collects the
 * view model's navigation events into dialogs. The register dialog's fragment result flows back
 * into the view model, which may then request the share-link dialog. Dagger injection in onCreate
 * must come before anything touches viewModel, because the factory reads the injected provider.
 */
package com.brarato.dortavia.challenge.screens.introduction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import base.BaseActivity
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import databinding.ActivityChallengeIntroductionBinding
import extensions.launchOnLifecycle
import app.di.ComponentProvider
import app.challenge3.ChallengeIntentFactory
import javax.inject.Inject
import registration.ChallengeRegisterResult
import javax.inject.Provider
import theme.AppTheme
import ui.R

class ChallengeIntroductionActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: Provider<ChallengeIntroductionViewModel.AssistedFactory>
    @Inject
    lateinit var challengeIntentFactory: ChallengeIntentFactory
    /**
     * Read once on first use. It throws IllegalArgumentException if the intent lacks the extra,
     * which start() always sets.
     */
    internal val challengeUuid: String by lazy {
        requireNotNull(intent.getStringExtra("challenge_uuid"))
    }
    /**
     * Created on first access and kept in the activity's ViewModelStore. After a configuration
     * change the existing instance is reused, and the factory's create is not called again.
     */
    internal val viewModel: ChallengeIntroductionViewModel by ViewModelLazy(
        ChallengeIntroductionViewModel::class,
        ViewModelStoreProvider(owner = this),
        ViewModelFactoryProvider(owner = this, activity = this),
        CreationExtrasProvider(extrasProducer = null, owner = this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)

        val binding = ActivityChallengeIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.composeView.setContent {
            AppTheme(appTheme.appColors) {
                ButtonsContent(activity = this@ChallengeIntroductionActivity)
            }
        }

        setUpActionBar()
        subscribeToViewModelEvents()
        registerResultListener()
    }

    private fun setUpActionBar() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_navigation_up)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        applyToolbarColors()
    }

    private fun registerResultListener() {
        // Only results under this request key reach here. A null result string is ignored, and a
        // string that names no ChallengeRegisterResult constant makes valueOf throw
        // IllegalArgumentException.
        supportFragmentManager.setFragmentResultListener(
            "ChallengeRegisterDialogFragment_RequestKey",
            this,
        ) { _, bundle ->
            bundle.getString("ChallengeRegisterDialogFragment_ResultKey")
                ?.let(ChallengeRegisterResult::valueOf)
                ?.let(viewModel::onChallengeRegisterBottomSheetResult)
        }
    }

    private fun subscribeToViewModelEvents() {
        launchOnLifecycle {
            viewModel.fileSourceFlow.collect(ChallengeEventCollector(activity = this@ChallengeIntroductionActivity))
        }
    }

    companion object {
        fun start(context: Context, challengeUuid: String) {
            Intent(context, ChallengeIntroductionActivity::class.java)
                .apply { putExtra("challenge_uuid", challengeUuid) }
                .also(context::startActivity)
        }
    }
}
