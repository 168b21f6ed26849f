/*
 * Shows one observed phrase's results, keyed by the phrase uuid extra that start puts on the
 * intent. Taps in the adapter and the screen holder become DortaBexResultEvent values sent to the
 * view model. The view model answers through two streams: state, drawn by render, and commands,
 * acted on once by handle. Both are collected only while the activity is at least started. The
 * edit sheet and the favourites screen report back through a fragment result listener and an
 * activity result launcher.
 */
package com.brarato.brarato2.activities.dortabex.results

import adargs.AdDisplayerArgs
import addisplay.AdDisplayerWrapper
import adsize.MaxAdHeightProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.binding.ActivityMainBinding
import app.lock.EditWeldeLioBottomSheet
import base.BaseActivity
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import deeplink.ActivitySourceIntents
import deeplink.DeepLinkActivityStarter
import extensions.hide
import extensions.show
import gam.GamBannerIdsProvider
import kotlinx.coroutines.launch

/**
 * One observed phrase's results, opened with the phrase and the source it was opened from (a list
 * row, a notification through DortaBexDeeplinkActivity). It hosts DortaBexResultViewModel and
 * DortaBexResultScreenViewHolder: the results from the server, read all, a result's page in the
 * gallery, the favourite shops and the phrase's edit.
 */
class DortaBexResultActivity : BaseActivity() {

    /**
     * Read lazily on the first access to viewModel, so it must be set before onCreate first
     * touches viewModel.
     */
    lateinit var viewModelFactory: DortaBexResultViewModel.DortaBexResultViewModelFactory
    lateinit var adDisplayerWrapper: AdDisplayerWrapper
    lateinit var gamBannerIdsProvider: GamBannerIdsProvider
    lateinit var maxAdHeightProvider: MaxAdHeightProvider

    private val viewModel: DortaBexResultViewModel by viewModels {
        // Built once per ViewModelStore from the phrase uuid extra, so a recreated activity gets
        // the same view model back. An intent without the extra makes requireNotNull throw, so the
        // screen has to be opened through start.
        viewModelFactory { initializer { viewModelFactory.create(requireNotNull(intent.getStringExtra(EXTRA_PHRASE_UUID))) } }
    }

    private lateinit var screenViewHolder: DortaBexResultScreenViewHolder

    /**
     * Created with the activity, but its callbacks reach viewModel only when a row is tapped, by
     * which time the view model exists.
     */
    private val adapter = DortaBexResultAdapter(
        onItemClicked = { viewModel.onEvent(DortaBexResultEvent.ItemClicked(it)) },
        onReadAllClicked = { viewModel.onEvent(DortaBexResultEvent.ReadAllClicked) },
        onEditClicked = { viewModel.onEvent(DortaBexResultEvent.EditWeldeLioClicked) },
    )

    /**
     * Registered as a field so it exists before the activity is started, as the result API
     * requires. The result code and data are ignored: any return from the favourites screen counts
     * as closed.
     */
    private val favouritesShops = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onEvent(DortaBexResultEvent.FavouritesShopsScreenClosed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, as dagger-android expects, so the fields are set before
        // the activity is restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenViewHolder = DortaBexResultScreenViewHolder(binding)
        binding.toolbar.title = intent.getStringExtra(EXTRA_PHRASE_NAME)
        screenViewHolder.recyclerView.layoutManager = LinearLayoutManager(this)
        screenViewHolder.recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on each start. Each collect
            // suspends until cancelled, so the two run in separate child coroutines; run one after
            // the other, commands would never be read.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect(::render) }
                launch { viewModel.commands.collect(::handle) }
            }
        }
        // Tied to this activity's lifecycle, so a result from the edit sheet is delivered once the
        // activity is started. A missing phrase name becomes an empty string.
        supportFragmentManager.setFragmentResultListener(EditWeldeLioBottomSheet.REQUEST_KEY, this) { _, result ->
            viewModel.onEditWeldeLioResult(result.getBoolean(EditWeldeLioBottomSheet.RESULT_EDITED), result.getString(EditWeldeLioBottomSheet.RESULT_PHRASE_NAME).orEmpty())
        }
        // Only on first creation: after a recreate the view model has already been told the
        // source.
        if (savedInstanceState == null) {
            viewModel.onActivitySource(ActivitySourceIntents.activitySourceFrom(intent))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    private fun render(state: DortaBexResultState) {
        // hasNewOffers is read here rather than observed, so the read-all button follows its value
        // as of the latest Items state.
        if (state is DortaBexResultState.Items) adapter.setItems(state.items, viewModel.hasNewOffers.value)
        screenViewHolder.applyState(
            state, appTheme,
            onTryAgainClick = { viewModel.onEvent(DortaBexResultEvent.TryAgainClicked) },
            onEditShopsClicked = { viewModel.onEvent(DortaBexResultEvent.EditWeldeLioClicked) },
            onAddFavouritesShopsClicked = { viewModel.onEvent(DortaBexResultEvent.AddFavouritesShopsClicked) },
        )
    }

    private fun handle(command: DortaBexResultCommand) {
        when (command) {
            is DortaBexResultCommand.OpenDeeplink -> DeepLinkActivityStarter().open(this, command.deeplink)
            // Started through the registered launcher so that its closing comes back as
            // FavouritesShopsScreenClosed.
            DortaBexResultCommand.OpenFavouritesShopsPicker -> favouritesShops.launch(Intent(this, FavoritesActivity::class.java))
            DortaBexResultCommand.OpenSearchGallery -> SearchPageDisplayActivity.start(this)
            is DortaBexResultCommand.OpenEditWeldeLio -> EditWeldeLioBottomSheet.show(supportFragmentManager, command.initData)
            // The ShowAd that follows a refresh asks for the new banner.
            DortaBexResultCommand.RefreshAd -> Unit
            is DortaBexResultCommand.ShowAd -> showAd(command.adsEnabled)
            is DortaBexResultCommand.WeldeLioEdited ->
                Snackbar.make(screenViewHolder.contentContainer, getString(R.string.observed_phrases_edited, command.phraseName), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showAd(adsEnabled: Boolean) {
        // With ads off the container is hidden and no banner is requested.
        if (!adsEnabled) return screenViewHolder.adsContainer.hide()
        screenViewHolder.adsContainer.show()
        screenViewHolder.setOuterContainerMaxHeight(maxAdHeightProvider.getMaxHeight(this, false))
        val args = AdDisplayerArgs.Builder.create().adUnitId(gamBannerIdsProvider.bannerId).backgroundColor(appTheme.backgroundColor()).build(this)
        adDisplayerWrapper.display(lifecycle, screenViewHolder.adsContainer, args)
    }

    companion object {
        private const val EXTRA_PHRASE_NAME = "phrase_name"
        private const val EXTRA_PHRASE_UUID = "phrase_uuid"

        /**
         * Sets both extras that onCreate reads. ActivitySourceIntents writes the source, which may
         * be null, into the intent, and onCreate reads it back on first creation.
         */
        fun start(context: Context, phraseName: String, phraseUuid: String, source: ActivitySource?) {
            val intent = Intent(context, DortaBexResultActivity::class.java)
                .putExtra(EXTRA_PHRASE_NAME, phraseName)
                .putExtra(EXTRA_PHRASE_UUID, phraseUuid)
            ActivitySourceIntents.putActivitySource(intent, source)
            context.startActivity(intent)
        }
    }
}
