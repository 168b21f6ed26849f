/*
 * Binds a toolbar layout whose root is itself the Toolbar, exposing that one object twice, as root
 * and as toolbar, plus its title, subtitle and badge texts.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.res.R

/** Binds partial_display_custom_toolbar: the display screens' toolbar with title, subtitle and 24h badge. */
class PartialDisplayCustomToolbarBinding private constructor(
    val root: Toolbar,
    val toolbar: Toolbar,
    val textTitle: TextView,
    val textSubtitle: TextView,
    val badge24h: TextView,
) {
    companion object {
        fun bind(rootView: View): PartialDisplayCustomToolbarBinding {
            // The cast throws ClassCastException unless the bound view is a Toolbar; each
            // requireViewById below throws if its id is absent.
            val toolbar = rootView as Toolbar
            return PartialDisplayCustomToolbarBinding(
                toolbar, toolbar,
                rootView.requireViewById(R.id.text_title),
                rootView.requireViewById(R.id.text_subtitle),
                rootView.requireViewById(R.id.badge_24h),
            )
        }
    }
}
