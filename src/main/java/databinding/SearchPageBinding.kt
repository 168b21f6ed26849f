/*
 * Gives typed access to the search page's views, grouped by section: each nested class wraps one
 * section's root and looks up its children inside that root only. The page binding finds each
 * section root by id and hands it to the matching class. The lookups run in declaration order when
 * the binding is built, and any missing id throws from requireViewById. inflate is the one entry
 * point.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.brarato.brarato2.views.StandardErrorView

/**
 * Binds the search_page layout: the search results list with its progress, error, no-results,
 * too-many-filters and ads parts.
 */
class SearchPageBinding private constructor(val root: View) {
    /**
     * Progress is used twice. Each instance searches only under its own root, so both sections can
     * hold a view with the progressBar id and each gets its own.
     */
    val progressLayout = Progress(ViewCompat.requireViewById(root, R.id.progressLayout))
    val secondProgressLayout = Progress(ViewCompat.requireViewById(root, R.id.secondProgressLayout))
    val errorLayout = Error(ViewCompat.requireViewById(root, R.id.errorLayout))
    val recyclerLayout = Recycler(ViewCompat.requireViewById(root, R.id.recyclerLayout))
    val noResultsLayout = NoResults(ViewCompat.requireViewById(root, R.id.noResultsLayout))
    val tooManyFiltersLayout = TooManyFilters(ViewCompat.requireViewById(root, R.id.tooManyFiltersLayout))
    val adsLayout = Ads(ViewCompat.requireViewById(root, R.id.adsLayout))
    val addToFavoriteTutorial: ComposeView = ViewCompat.requireViewById(root, R.id.addToFavoriteTutorial)
    val resultsCoordinatorLayout: ViewGroup = ViewCompat.requireViewById(root, R.id.resultsCoordinatorLayout)

    class Progress(val root: View) {
        val progressBar: View = ViewCompat.requireViewById(root, R.id.progressBar)
    }

    class Error(val root: View) {
        val errorView: StandardErrorView = ViewCompat.requireViewById(root, R.id.errorView)
    }

    class Recycler(val root: View) {
        val recycler: RecyclerView = ViewCompat.requireViewById(root, R.id.recycler)
    }

    /**
     * Nests a further section: the prompt's FrameLayout is found inside this layout and wrapped in
     * Prompt.
     */
    class NoResults(val root: LinearLayout) {
        val noResultsTextLabel: TextView = ViewCompat.requireViewById(root, R.id.noResultsTextLabel)
        val tryTypeAgainTextLabel: TextView = ViewCompat.requireViewById(root, R.id.tryTypeAgainTextLabel)
        val proposedPhrasePromptLayout = Prompt(ViewCompat.requireViewById(root, R.id.proposedPhrasePromptLayout))
    }

    /**
     * Looks up no children, so callers get only the container.
     */
    class Prompt(val root: FrameLayout)

    class TooManyFilters(val root: ConstraintLayout) {
        val tooManySearchFiltersSelectedLabel: TextView = ViewCompat.requireViewById(root, R.id.tooManySearchFiltersSelectedLabel)
        val changeFiltersButton: Button = ViewCompat.requireViewById(root, R.id.changeFiltersButton)
    }

    class Ads(val root: View) {
        val outerContainerAds: ConstraintLayout = ViewCompat.requireViewById(root, R.id.outerContainerAds)
        val containerAds: ViewGroup = ViewCompat.requireViewById(root, R.id.containerAds)
        val containerAdsRectangle: ViewGroup = ViewCompat.requireViewById(root, R.id.containerAdsRectangle)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchPageBinding {
            // Inflated without attaching so the parent's layout params still apply. It is then
            // added to the parent only when attachToParent is set and a parent exists.
            val root = inflater.inflate(R.layout.search_page, parent, false)
            if (attachToParent) parent?.addView(root)
            return SearchPageBinding(root)
        }
    }
}
