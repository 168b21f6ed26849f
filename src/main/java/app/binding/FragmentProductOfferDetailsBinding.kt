/*
 * Holds the twenty-one views of the product offer details screen, from the collapsing app bar and
 * toolbar to the recycler, compose cards, no-offers block, footer and progress container. Every
 * property is resolved with ViewCompat.requireViewById during construction, in declaration order.
 * A layout lacking any of these ids therefore fails on the first missing one with an exception,
 * rather than leaving a null field. The constructor is private, so inflate in the companion is the
 * only way to obtain an instance.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/** The views of the product offer details screen (layout fragment_product_offer_details). */
class FragmentProductOfferDetailsBinding private constructor(val root: View) {
    /**
     * requireViewById searches the root's hierarchy and throws IllegalArgumentException instead of
     * returning null, which is why every property can be a non-null type.
     */
    val recycler: RecyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler)
    val bottomSheetContainer: ViewGroup = ViewCompat.requireViewById<ViewGroup>(root, R.id.bottomSheetContainer)
    val toolbarContainer: View = ViewCompat.requireViewById<View>(root, R.id.toolbarContainer)
    val appBarBackgroundView: View = ViewCompat.requireViewById<View>(root, R.id.appBarBackgroundView)
    val appbar: AppBarLayout = ViewCompat.requireViewById<AppBarLayout>(root, R.id.appbar)
    val collapsingToolbarLayout: CollapsingToolbarLayout = ViewCompat.requireViewById<CollapsingToolbarLayout>(root, R.id.collapsingToolbarLayout)
    val toolbarTitleText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.toolbarTitleText)
    val internalToolbar: Toolbar = ViewCompat.requireViewById<Toolbar>(root, R.id.internalToolbar)
    val productCardView: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.productCardView)
    val errorView: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.errorView)
    val noOffersTitleText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.noOffersTitleText)
    val noOffersMessageText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.noOffersMessageText)
    val noOffersButton: Button = ViewCompat.requireViewById<Button>(root, R.id.noOffersButton)
    val headerCardContainer: View = ViewCompat.requireViewById<View>(root, R.id.headerCardContainer)
    val noOffersInfoContainer: ViewGroup = ViewCompat.requireViewById<ViewGroup>(root, R.id.noOffersInfoContainer)
    val contentRoot: View = ViewCompat.requireViewById<View>(root, R.id.contentRoot)
    val background: View = ViewCompat.requireViewById<View>(root, R.id.background)
    val offerNameText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.offerNameText)
    val offerDetailsText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.offerDetailsText)
    val footer: View = ViewCompat.requireViewById<View>(root, R.id.footer)
    val progressContainer: NestedScrollView = ViewCompat.requireViewById<NestedScrollView>(root, R.id.progressContainer)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProductOfferDetailsBinding {
            val root = inflater.inflate(R.layout.fragment_product_offer_details, parent, false)
            // The safe call drops the attach when parent is null, even if attachToParent is true.
            // Otherwise the parent is used only for the root's layout parameters, since inflation
            // itself never attaches.
            if (attachToParent) parent?.addView(root)
            return FragmentProductOfferDetailsBinding(root)
        }
    }
}
