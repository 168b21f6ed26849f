/*
 * Wraps the empty-shop layout's LinearLayout root and its title and description views, found once
 * when bound.
 */
package databinding

import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brarato.brarato2.R

/** Binds the empty_shop layout: what the shop screen says when the shop has no leaflets. */
class EmptyShopBinding private constructor(val root: LinearLayout) {
    val title: TextView = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val description: TextView = ViewCompat.requireViewById<TextView>(root, R.id.description)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmptyShopBinding {
            // The parent supplies layout parameters, but the view is added to it only when asked;
            // with a null parent, attachToParent does nothing.
            val view = inflater.inflate(R.layout.empty_shop, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        // Throws when the root is not a LinearLayout or a view id is missing.
        fun bind(view: View): EmptyShopBinding = EmptyShopBinding(view as LinearLayout)
    }
}
