/*
 * Hosts the search screen as the view half of an injected SearchPresenter: the activity reports
 * query edits, submits, focus changes, deep links and permission results to the presenter, and the
 * presenter calls back through the SearchView2 methods to swap fragments and edit the query. The
 * swappable content (suggestions, query results, deep-link results, brand results) lives in the
 * fragment_placeholder container, managed by one FragmentReplaceManager. In onCreate the presenter
 * must be injected, restored and attached before any deep link is forwarded. Voice search depends
 * on both a speech-recognition check and the RECORD_AUDIO permission, which a headless fragment
 * requests.
 */
package com.brarato.brarato.search

import deeplink.ActivitySourceIntents
import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.speech.SpeechRecognizer
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import com.brarato.brarato.notifications.monitoring.NotificationClickActivity
import basescreen.SearchViewConfigurator
import cleanup.ResourcesCleaner
import com.brarato.brarato.search.deeplink.SearchDeeplinkData
import com.brarato.brarato.search.results.list.SearchResultsListFragment
import com.brarato.brarato.search.suggestions.SearchSuggestionsFragment
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.shop.search.resultList.ShopSearchResultListFragment
import com.brarato.brarato2.fragments.PrivilegeHeadlessFragment
import deeplink.data.DeepLinkDataResolver
import deeplink.DeeplinkMatcher
import fragmentswitch.FragmentReplaceManager
import injection.ActivityInjector
import javax.inject.Inject
import navigation.UpNavigator
import permissions.isRecordAudioGranted
import res.R
import searchnavigation.SearchNavigator
import searchscreen.SearchPresenter
import searchscreen.SearchView2
import voice.VoiceRecognitionChecker
import searchsuggestion.SearchSuggestionListener
import speechdialog.SpeechDialogFragment
import speechdialog.SpeechResultListener
import fragment.container.FragmentContainerProvider
import fragment.container.FragmentViewGroupFinder
import viewextensions.setVisible
import extensions.show

class SearchActivity : NotificationClickActivity(), SearchNavigator, SearchSuggestionListener, FragmentContainerProvider,
    SearchView2, SpeechResultListener, PrivilegeHeadlessFragment.PermissionCallback {

    companion object {
        private const val DIALOG_SPEECH_RECOGNITION = "speech_recognition_dialog"
        private const val FRAGMENT_TAG_PRIVILEGES = "fragment_tag_privilege"
        private const val PERMISSIONS_REQUEST_RECORD_AUDIO_COARSE = 1
        private const val EXTRA_OPEN_SPEECH_RECOGNITION = "extra_open_speech_recognition"
        const val EXTRA_QUERY = "extra_query"
        private const val EXTRA_BRAND_INFO = "extra_brand_info"

        /**
         * Builds and starts the activity. Null query or brandInfo values are still written as
         * extras, and the readers below turn them into an empty string or null.
         */
        fun start(
            context: Context,
            openSpeechRecognition: Boolean,
            actionSource: ActionSource,
            query: String? = null,
            brandInfo: BrandInfo? = null,
        ) {
            Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_OPEN_SPEECH_RECOGNITION, openSpeechRecognition)
                putExtra(EXTRA_QUERY, query)
                putExtra(EXTRA_BRAND_INFO, brandInfo)
                ActivitySourceIntents.putActivitySource(this, actionSource)
            }.also(context::startActivity)
        }
    }

    /**
     * Adapts SearchView text events to presenter calls. Returning true in both methods tells the
     * SearchView the event is handled.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(text: String): Boolean {
            presenter.onQueryTextChanged(text)

            // The hint view is only shown while the query is empty
            queryHintView?.setVisible(text.isEmpty())
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            presenter.onQuerySubmitted(query)
            return true
        }
    }

    @Inject
    lateinit var presenter: SearchPresenter

    @Inject
    lateinit var voiceRecognitionServiceChecker: VoiceRecognitionChecker

    @Inject
    lateinit var deepLinkDataResolver: DeepLinkDataResolver

    private lateinit var privilegeFragment: PrivilegeHeadlessFragment
    private lateinit var fragmentReplaceManager: FragmentReplaceManager
    private var searchView: SearchView? = null
    private var queryHintView: View? = null
    override fun getThemeResId(): Int = R.style.Theme_Search
    /**
     * Kept in a field so onFocusReset can detach it and then reattach the same instance.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> presenter.onQueryFocusChanged(hasFocus) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // lifecycle step can read them.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        fragmentReplaceManager = FragmentReplaceManager(
            supportFragmentManager,
            R.id.fragment_placeholder
        )
        // Reuses the headless fragment stored under FRAGMENT_TAG_PRIVILEGES when one exists. Its
        // result comes back through onResult and is matched on
        // PERMISSIONS_REQUEST_RECORD_AUDIO_COARSE.
        privilegeFragment = PrivilegeHeadlessFragment.getOrCreate(
            supportFragmentManager,
            FRAGMENT_TAG_PRIVILEGES,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            PERMISSIONS_REQUEST_RECORD_AUDIO_COARSE
        )

        // Saved state is given to the presenter before attachView, so the presenter already has it
        // when the view attaches.
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.attachView(this)
        handleDeepLink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        ResourcesCleaner.clear()
    }

    /**
     * Only intents that DeeplinkMatcher accepts are resolved. Any other intent leaves the
     * presenter unchanged.
     */
    private fun handleDeepLink(intent: Intent) {
        if (DeeplinkMatcher.isDeeplink(intent)) {
            deepLinkDataResolver.resolveQuery(intent.data)
                .also(presenter::onDeepLinkQuery)
        }
    }

    /**
     * setIntent is not called, so getIntent still returns the launch intent. The new intent is
     * used for the deep link, and only its activity source is copied onto the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        updateActivitySourceFromDeepLink(intent)
        handleDeepLink(intent)
    }

    override fun onDeepLinkSourceReceived(source: ActivitySource) {
        clearDeepLinkSourceIfDifferent(source)
    }

    /**
     * When the launch intent carries exactly the received source, it is overwritten with
     * ActionSource.Search.NewQuery. A different source is left as it is.
     */
    private fun clearDeepLinkSourceIfDifferent(source: ActivitySource) {
        if (ActivitySourceIntents.activitySourceFrom(intent) == source) {
            ActivitySourceIntents.putActivitySource(intent, ActionSource.Search.NewQuery)
        }
    }

    private fun updateActivitySourceFromDeepLink(intent: Intent) {
        ActivitySourceIntents.activitySourceFrom(intent)?.let { ActivitySourceIntents.putActivitySource(this.intent, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            UpNavigator.navigateUp(this)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    /**
     * Called by the presenter once it is attached. searchView stays null until this runs, so every
     * requireNotNull(searchView) below relies on this call coming first.
     */
    override fun onViewReady() {
        setToolbarTitle("")

        searchView = findViewById(R.id.sv_search)
        configureSearchView(requireNotNull(searchView))
    }

    /**
     * The listener is removed for the duration of clearFocus, so the presenter gets no
     * focus-change callback from this programmatic reset.
     */
    override fun onFocusReset() {
        val view = requireNotNull(searchView)
        view.setOnQueryTextFocusChangeListener(null)
        view.clearFocus()
        view.setOnQueryTextFocusChangeListener(onFocusChangeListener)
    }

    private fun configureSearchView(searchView: SearchView) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Links the widget to the searchable configuration registered for this component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(false)

        SearchViewConfigurator().configure(searchView, appTheme)

        // requireNotNull throws if the SearchView layout has no search_voice_btn; where voice search
        // is available the view is kept so the query listener can toggle it.
        val hintView = requireNotNull(searchView.findViewById<View>(R.id.search_voice_btn))
        // When voice search is unavailable, queryHintView stays null, so the query listener's
        // setVisible call does nothing and the button is never shown.
        queryHintView = hintView.takeIf { isVoiceSearchAvailable() }
        setupVoiceButton(hintView)

        presenter.onSearchViewReady()
        searchView.setOnQueryTextListener(SearchQueryListener())
        searchView.setOnQueryTextFocusChangeListener(onFocusChangeListener)

        // Removes the left margin of the plate when it exists. The cast assumes the plate sits
        // inside a LinearLayout.
        searchView.findViewById<View>(R.id.search_plate).let { parent ->
            parent ?: return@let
            val params = parent.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            parent.layoutParams = params
        }
    }

    private fun setupVoiceButton(buttonView: View) {
        if (isVoiceSearchAvailable()) {
            buttonView.show()
            buttonView.setOnClickListener(::onVoiceButtonClick)
        }
    }

    private fun onVoiceButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        startVoiceSearch()
    }

    /**
     * Public entry point that unpacks BrandInfo into the private overload. The brand name is
     * passed as shopName.
     */
    override fun showBrandResults(query: String, brandInfo: BrandInfo) {
        showBrandResults(query, brandInfo.id, brandInfo.name)
    }

    private fun getQueryExtra(): String? = intent.getStringExtra(EXTRA_QUERY)

    /**
     * Uses replace, not replaceIfAbsent, so each submitted query gets a fresh results fragment
     * even when one is already shown.
     */
    override fun showResultsForQuery(query: String) {
        fragmentReplaceManager.replace(SearchResultsListFragment.newInstance(query, true))
    }

    private fun showSuggestions(
        searchQuery: String,
        isFromDidYouMean: Boolean,
        matchedProductId: Long?,
    ) {
        // The factory lambda is only invoked when no SearchSuggestionsFragment is present, so an
        // existing one keeps its original arguments.
        fragmentReplaceManager.replaceIfAbsent(SearchSuggestionsFragment::class.java) {
            SearchSuggestionsFragment.newInstance(searchQuery, isFromDidYouMean, matchedProductId)
        }
    }

    private fun showBrandResults(query: String, brandId: Long, shopName: String) {
        fragmentReplaceManager.replaceIfAbsent(ShopSearchResultListFragment::class.java) {
            ShopSearchResultListFragment.newInstance(query, brandId, shopName)
        }
    }

    /**
     * For example, a start call with query = null gives "".
     */
    fun getQueryOrEmpty(): String = getQueryExtra() ?: ""

    val isSpeechRequested: Boolean
        get() = intent.getBooleanExtra(EXTRA_OPEN_SPEECH_RECOGNITION, false)

    /**
     * Falls back to the window's content view when no fragment view group is found.
     */
    override fun getViewGroup(): ViewGroup =
        FragmentViewGroupFinder.findViewGroupInActivity(this) ?: ActivityCompat.requireViewById(this, android.R.id.content)

    /**
     * On API 33 and above the typed getter is used. Below that, a parcelable of another type is
     * cast with as? and gives null.
     */
    val brandInfo: BrandInfo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_BRAND_INFO, BrandInfo::class.java)
        } else {
            @Suppress("Deprecation")
            intent.getParcelableExtra<Parcelable>(EXTRA_BRAND_INFO) as? BrandInfo
        }

    /**
     * Without the permission this only starts the request. The dialog is then opened by way of
     * onResult, the presenter and a new call here.
     */
    override fun startVoiceSearch() {
        if (isRecordAudioGranted(this)) {
            showSpeechDialog()
        } else {
            privilegeFragment.ensurePermissions()
        }
    }

    override fun showDeeplinkResults(data: SearchDeeplinkData) {
        fragmentReplaceManager.replace(SearchResultsListFragment.newInstanceFromDeeplink(data, true))
    }

    /**
     * Passing true submits the text, which reaches presenter.onQuerySubmitted through
     * SearchQueryListener.
     */
    override fun submitQuery(query: String) {
        requireNotNull(searchView).setQuery(query, true)
    }

    private fun showSpeechDialog() {
        val speechDialogFragment = SpeechDialogFragment.newInstance(
            R.string.request_permission_rationale_title,
            R.string.request_permission_rationale_text,
        )

        speechDialogFragment.show(supportFragmentManager, DIALOG_SPEECH_RECOGNITION)
    }

    /**
     * Both checks must pass: the platform must report a recognizer, and the injected checker must
     * report its service available.
     */
    private fun isVoiceSearchAvailable(): Boolean = SpeechRecognizer.isRecognitionAvailable(this) &&
        voiceRecognitionServiceChecker.isServiceAvailable(this)

    override fun onSuggestionSelected(suggestion: String) {
        presenter.onSuggestionSelected(suggestion)
    }

    /**
     * Like submitQuery, the recognized phrase is submitted, not just inserted.
     */
    override fun onSpeechRecognized(recognizedPhrase: String) {
        requireNotNull(searchView).setQuery(recognizedPhrase, true)
    }

    /**
     * Only the record-audio request code is forwarded. The presenter is notified whether the
     * permission was granted or denied.
     */
    override fun onResult(privileges: List<String>, requestCode: Int, isPermanentlyDenied: Boolean) {
        if (requestCode == PERMISSIONS_REQUEST_RECORD_AUDIO_COARSE) {
            presenter.onSpeechPermissionResult()
        }
    }

    override fun onRationale(privileges: List<String>, requestCode: Int) {
        // do nothing
    }

    /**
     * Passing false only replaces the text and does not submit. Focus is requested before the text
     * is set.
     */
    override fun updateQuery(query: String, shouldRequestFocus: Boolean) {
        val view = requireNotNull(searchView)
        if (shouldRequestFocus) view.requestFocus()
        view.setQuery(query, false)
    }

    override fun onSearchRequested(
        searchQuery: String,
        isFromDidYouMean: Boolean,
        matchedProductId: Long?,
    ) {
        updateSuggestions(searchQuery, isFromDidYouMean, matchedProductId)
    }

    private fun updateSuggestions(
        searchQuery: String,
        isFromDidYouMean: Boolean,
        matchedProductId: Long?,
    ) {
        // An existing suggestions fragment only receives the new query, so isFromDidYouMean and
        // matchedProductId are dropped in that case. Any other fragment, or an empty container,
        // leads to showSuggestions.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.fragment_placeholder)) {
            is SearchSuggestionsFragment -> fragment.setSearchQuery(searchQuery)
            else -> showSuggestions(searchQuery, isFromDidYouMean, matchedProductId)
        }
    }
}
