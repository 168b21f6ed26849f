package searchdisplay

import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity

/**
 * Shows the search page inside the given activity; instances come from Factory.
 */
interface SearchPageDisplayer {

    fun showSearchPage(activity: SearchPageDisplayActivity)

    interface Factory {

        fun create(): SearchPageDisplayer
    }
}
