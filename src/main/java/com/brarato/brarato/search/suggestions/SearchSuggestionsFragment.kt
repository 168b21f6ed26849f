/*
 * Fragment showing the suggestion phrases of a SearchSuggestionsViewModel in a plain RecyclerView
 * list. The query lives in the fragment's arguments: onViewCreated passes the stored query to the
 * view model, and setSearchQuery updates both the arguments and the view model, so a recreated
 * view starts from the latest query. Each list the view model emits, collected under the view's
 * lifecycle owner, replaces the adapter's contents, and a tapped row is passed to the hosting
 * activity when it implements SearchSuggestionListener.
 */
package com.brarato.brarato.search.suggestions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import deeplink.DeepLinkActivityStarter
import extensions.launchOnLifecycle
import javax.inject.Inject
import searchsuggestion.SearchSuggestionListener
import shadow.ScrollTopShadowAppender

/** The phrases that match the typed query; a tap hands the phrase to the host (a SearchSuggestionListener). */
class SearchSuggestionsFragment : Fragment() {

    @Inject
    lateinit var deepLinkActivityStarter: DeepLinkActivityStarter

    @Inject
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    @Inject
    lateinit var viewModelFactory: SearchSuggestionsViewModel.Factory

    /**
     * The view model comes from the injected factory, wrapped only to fit ViewModelProvider, so
     * viewModelFactory must be injected in onAttach before viewModel is first read.
     */
    private val viewModel: SearchSuggestionsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.create() as T
        }
    }

    /**
     * The cast is checked on every tap, so a host that is not a SearchSuggestionListener makes
     * taps do nothing.
     */
    private val adapter = SuggestionsAdapter { (activity as? SearchSuggestionListener)?.onSuggestionSelected(it) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before later
        // callbacks use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchSuggestionsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scrollTopShadowAppender.attach(view)
        // suggestions is a StateFlow, so a newly created view first receives the current list and
        // then each later one.
        viewLifecycleOwner.launchOnLifecycle { viewModel.suggestions.collect(adapter::submit) }
        // A missing query value becomes an empty string; requireArguments throws if no arguments
        // bundle was set, which newInstance always sets.
        viewModel.setQuery(requireArguments().getString(ARG_QUERY).orEmpty())
    }

    /**
     * Writing the query into the arguments keeps it for the next onViewCreated, for example after
     * the view is recreated.
     */
    fun setSearchQuery(query: String) {
        requireArguments().putString(ARG_QUERY, query)
        viewModel.setQuery(query)
    }

    /**
     * Minimal adapter over a list of phrases using the platform simple_list_item_1 row, whose root
     * view is a TextView.
     */
    private class SuggestionsAdapter(private val onClick: (String) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<String> = emptyList()

        fun submit(suggestions: List<String>) {
            items = suggestions
            // Every submission redraws the whole list; there is no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false),
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val phrase = items[position]
            (holder.itemView as TextView).text = phrase
            // The listener captures this position's phrase, and binding a recycled row sets a new
            // listener in its place.
            holder.itemView.setOnClickListener { onClick(phrase) }
        }
    }

    companion object {
        private const val ARG_QUERY = "query"
        private const val ARG_FROM_DID_YOU_MEAN = "from_did_you_mean"
        private const val ARG_MATCHED_PRODUCT_ID = "matched_product_id"

        /**
         * matchedProductId may be null; bundleOf stores a null value under its key.
         */
        fun newInstance(query: String, isFromDidYouMean: Boolean, matchedProductId: Long?) =
            SearchSuggestionsFragment().apply {
                arguments = bundleOf(
                    ARG_QUERY to query,
                    ARG_FROM_DID_YOU_MEAN to isFromDidYouMean,
                    ARG_MATCHED_PRODUCT_ID to matchedProductId,
                )
            }
    }
}
