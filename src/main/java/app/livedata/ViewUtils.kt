/*
 * Stateless helpers that each act only on the view passed in. hide sets GONE, so a hidden view
 * also gives up its layout space. The four margin setters differ only in the field they write, and
 * all go through updateMargins. The footer helpers are a pair: prepareFooter runs first, then
 * animateFooter fades alpha from 0 to 1 over 300 ms.
 */
package app.livedata

import android.view.View
import android.view.ViewGroup

/** Small view helpers shared by view holders and screens: visibility, enabled state, focus, margins. */
object ViewUtils {

    private const val FOOTER_FADE_MILLIS = 300L

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun hideAll(vararg views: View) {
        views.forEach(::hide)
    }

    fun enable(view: View) {
        view.isEnabled = true
    }

    fun disable(view: View) {
        view.isEnabled = false
    }

    fun focus(view: View) {
        view.requestFocus()
    }

    fun setFlexboxStartMargin(view: View, margin: Int) = updateMargins(view) { it.marginStart = margin }

    fun setFlexboxTopMargin(view: View, margin: Int) = updateMargins(view) { it.topMargin = margin }

    fun setFlexboxEndMargin(view: View, margin: Int) = updateMargins(view) { it.marginEnd = margin }

    fun setFlexboxBottomMargin(view: View, margin: Int) = updateMargins(view) { it.bottomMargin = margin }

    /** Makes the footer visible but transparent, ready for [animateFooter] to fade it in. */
    fun prepareFooter(footer: View) {
        footer.alpha = 0f
        show(footer)
    }

    fun animateFooter(footer: View) {
        footer.animate().alpha(1f).setDuration(FOOTER_FADE_MILLIS).start()
    }

    private fun updateMargins(view: View, update: (ViewGroup.MarginLayoutParams) -> Unit) {
        // A view whose params carry no margins, or that has no params yet, is left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        update(params)
        // Assigning the params again makes the view lay itself out with the new margin.
        view.layoutParams = params
    }
}
