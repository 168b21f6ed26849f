/*
 * Binds one carousel page: the inflated view's single ComposeView is looked up by id at
 * construction. inflate adds the page to its parent only when attachToParent is true and a parent
 * is given.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.brarato.brarato2.R

/** Binds the super_banner_item layout: one page of the feed's ad carousel. */
class SuperBannerItemBinding private constructor(val root: View) {
    val composeView: ComposeView = ViewCompat.requireViewById(root, R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SuperBannerItemBinding {
            val view = inflater.inflate(R.layout.super_banner_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return SuperBannerItemBinding(view)
        }
    }
}
