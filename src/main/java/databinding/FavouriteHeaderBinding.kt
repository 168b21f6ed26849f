/*
 * Wraps the favourite header's LinearLayout root with its prompt text and favourite checkbox, each
 * looked up once at bind time.
 */
package databinding

import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.brarato.brarato2.R

/** Binds the favourite_header layout: the prompt and the shop's favourite toggle. */
class FavouriteHeaderBinding private constructor(val root: LinearLayout) {
    val prompt: TextView = ViewCompat.requireViewById<TextView>(root, R.id.favourite_prompt)
    /**
     * Throws when the layout has no favourite_toggle, as the prompt lookup does for
     * favourite_prompt.
     */
    val favouriteToggle: CheckBox = ViewCompat.requireViewById<CheckBox>(root, R.id.favourite_toggle)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FavouriteHeaderBinding {
            // The parent supplies layout parameters; the view is added to it only when
            // attachToParent is set and the parent is not null.
            val view = inflater.inflate(R.layout.favourite_header, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): FavouriteHeaderBinding = FavouriteHeaderBinding(view as LinearLayout)
    }
}
