/*
 * Inflates the similar-offers row and exposes its one RecyclerView. The view is resolved at
 * construction, so a missing id throws from inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.R

/** The views of the offer details' similar-offers row (layout offer_details_similar_offers). */
class SimilarOffersItemBinding private constructor(val root: View) {
    val recycler: RecyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SimilarOffersItemBinding {
            val root = inflater.inflate(R.layout.offer_details_similar_offers, parent, false)
            // Because of the null-safe call, attachToParent with a null parent skips attaching
            // instead of failing.
            if (attachToParent) parent?.addView(root)
            return SimilarOffersItemBinding(root)
        }
    }
}
