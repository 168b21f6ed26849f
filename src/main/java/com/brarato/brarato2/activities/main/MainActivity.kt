package com.brarato.brarato2.activities.main

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.main2.DortaviaMainViewModel
import app.main2.LocationFeatureViewModel
import app.talnoza.TelvaVoFromFavouritesViewModel
import dagger.hilt.android.AndroidEntryPoint
import favourites.prompt.AddToFavouritesPromptWithLogotypesViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class MainActivity :
    AppCompatActivity(),
    NewLeafletPromptDialog.TelvaVoDialogListener {

    @Inject
    @Main
    @JvmField
    var homeCoroutineScope: CoroutineScope? = null

    @Inject
    @JvmField
    var determineImBottomSheetVisibilityForRecyclerViewUseCase: DetermineImBottomSheetVisibilityForRecyclerViewUseCase? =
        null

    @Inject
    lateinit var loadingViewTypeActivator: LoadingViewTypeActivator<MainFeedItem, BaseMainFeedViewHolder<*, *>>
    private val homeViewModel by viewModels<MainViewModel>()
    private val favouritePromptViewModel by viewModels<AddToFavouritesPromptWithLogotypesViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private val initializationViewModel by viewModels<MainInitializationViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private var initializationDialogProvider: InitializationDialogProvider? = null
    private var appReviewDialogProvider: AppReviewDialogProvider? = null
    private val telvaVoViewModel by viewModels<TelvaVoFromFavouritesViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private val mainFeedViewModel by viewModels<MainFeedViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private val locationFeatureViewModel by viewModels<LocationFeatureViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private val dortaviaViewModel by viewModels<DortaviaMainViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    private val navigationViewModel by viewModels<NavigationMainViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    /**
     * Looked up on first use. The fragment must exist under this id by then, or the cast throws.
     */
    private val mainBottomNavFragment by lazy {
        (
            supportFragmentManager.findFragmentById(
                R.id.mainBottomNavFragment
            ) as MainBottomNavFragment
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setupFragmentResultListener()

        // Adds the feed fragment only on a fresh start. After recreation the FragmentManager
        // restores it, and replacing it again would discard the restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentHolder, MainFeedFragment(), HOME_FRAGMENT_TAG)
                .commit()
        }

        initializationDialogProvider = InitializationDialogProvider(
            this,
            initializationViewModel.initializationRequester,
            AlertDialog.Builder(this)
        )
        // The receiver is initialized before it starts observing the lifecycle.
        OpenDialogReceiver(initializationViewModel).apply {
            initialize()
            lifecycle.addObserver(this)
        }
    }

    /**
     * Drops the providers that were built with this activity, so they are not held past its
     * destruction.
     */
    override fun onDestroy() {
        initializationDialogProvider = null
        appReviewDialogProvider = null
        super.onDestroy()
    }

    private fun setupFragmentResultListener() {
        // Tying the listener to this activity's lifecycle means results arrive only while it is
        // started. The listener is removed when the activity is destroyed.
        supportFragmentManager.setFragmentResultListener(
            REQUEST_KEY_FAV_SHOP_CLICK,
            this
        ) { _, bundle ->
            val shopId = bundle.getLong(SHOP_BUNDLE_KEY)
            openShopScreen(shopId)
        }
    }

    private fun openShopScreen(shopId: Long) {
        // Bottom navigation visibility is synced before the shop screen opens.
        validateBottomNavVisibility()
        mainBottomNavFragment.openShopScreen(shopId, source = "main")
    }

    private fun validateBottomNavVisibility() {
        mainBottomNavFragment.setVisibilityOfBottomNavigationBarByTagVisibility()
    }

    private fun onMainFeedLaidOut(isLaidOut: Boolean) {
        mainFeedViewModel.onMainFeedLaidOut(isLaidOut)
    }

    companion object {
        private val HOME_FRAGMENT_TAG = MainFeedFragment::class.java.name

        const val REQUEST_KEY_FAV_SHOP_CLICK: String = "favShopClickRequest"
        const val SHOP_BUNDLE_KEY: String = "ShopBundleKey"
    }

    // Waits until the list has a measured size before notifying the activity.
    private class GlobalLayoutListener(
        val view: View?,
        private val activity: MainActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Keeps waiting through layout passes where either dimension is zero. The listener
            // removes itself on the first sized pass, so each listener reports at most once.
            if ((view!!.measuredWidth > 0) and (view.measuredHeight > 0)) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val recyclerView: RecyclerView = view as RecyclerView
                activity.onMainFeedLaidOut(true)
            }
        }
    }
}
