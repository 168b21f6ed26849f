/*
 * Holds the thumbnail, name, price and brand views of one preview card inflated from
 * offer_details_similar_offer_preview. Each is fetched with requireViewById while the object is
 * built, so the first absent id throws and no instance ever exists with a missing view. inflate is
 * the sole entry point because the constructor is private.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.R

/** The views of one similar-offer card on the offer details (layout offer_details_similar_offer_preview). */
class MineRioPreviewItemBinding private constructor(val root: View) {
    val thumbnailImage: ImageView = ViewCompat.requireViewById<ImageView>(root, R.id.thumbnailImage)
    val nameText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.nameText)
    val priceText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.priceText)
    val brandText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.brandText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MineRioPreviewItemBinding {
            val root = inflater.inflate(R.layout.offer_details_similar_offer_preview, parent, false)
            if (attachToParent) parent?.addView(root)
            return MineRioPreviewItemBinding(root)
        }
    }
}
