package searchscreen

import android.os.Bundle
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato.search.deeplink.SearchDeeplinkData

/**
 * Drives the search screen: the phrase typed shows suggestions, a submitted one shows results (in the
 * shop's own results when the search was opened for a shop). The opening query or voice search is
 * handled once per screen, not again after a recreation.
 */
class SearchPresenter(
    private val initialQuery: String,
    private val isSpeechRequested: Boolean,
    private val brandInfo: BrandInfo?,
) {
    private var view: SearchView2? = null
    private var query = initialQuery
    private var started = false
    private var pendingVoiceSearch = false

    fun restoreState(state: Bundle) {
        query = state.getString(KEY_QUERY, query)
        started = state.getBoolean(KEY_STARTED, started)
    }

    fun onSaveInstanceState(state: Bundle) {
        state.putString(KEY_QUERY, query)
        state.putBoolean(KEY_STARTED, started)
    }

    fun attachView(view: SearchView2) {
        this.view = view
        view.onViewReady()
    }

    fun detachView() {
        view = null
    }

    fun onSearchViewReady() {
        val view = view ?: return
        view.updateQuery(query, false)
        if (started) return
        started = true
        when {
            isSpeechRequested -> pendingVoiceSearch = true
            query.isNotBlank() -> showResults(query)
            else -> view.onSearchRequested(query, false, null)
        }
    }

    /** A voice search asked for before the screen was resumed starts here, when a dialog can be shown. */
    fun onResume() {
        if (pendingVoiceSearch) {
            pendingVoiceSearch = false
            view?.startVoiceSearch()
        }
    }

    fun onQueryTextChanged(text: String) {
        query = text
        view?.onSearchRequested(text, false, null)
    }

    fun onQuerySubmitted(submitted: String) {
        query = submitted
        view?.onFocusReset()
        showResults(submitted)
    }

    fun onQueryFocusChanged(hasFocus: Boolean) {
        if (hasFocus) view?.onSearchRequested(query, false, null)
    }

    fun onSuggestionSelected(suggestion: String) {
        view?.submitQuery(suggestion)
    }

    fun onDeepLinkQuery(data: SearchDeeplinkData?) {
        val view = view ?: return
        data ?: return
        query = data.query
        view.updateQuery(data.query, false)
        view.onFocusReset()
        view.showDeeplinkResults(data)
    }

    /** The microphone permission was granted: the voice search it was asked for goes ahead. */
    fun onSpeechPermissionResult() {
        pendingVoiceSearch = true
    }

    private fun showResults(phrase: String) {
        val view = view ?: return
        brandInfo?.let { view.showBrandResults(phrase, it) } ?: view.showResultsForQuery(phrase)
    }

    private companion object {
        const val KEY_QUERY = "search_query"
        const val KEY_STARTED = "search_started"
    }
}
