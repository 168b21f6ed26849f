/*
 * Inflates the search results' sort and filter header and resolves its views at construction.
 * These are a radio group with three sort buttons, the filter checkbox and its counter, the
 * container for filter chips, and the root of the included phrase prompt. Lookups run in
 * declaration order and throw at the first id the layout lacks.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.R

/**
 * The views of the search results' header (layout search_sort_filter): sort tabs, filter icon and
 * counter, the filter chips' box and the included phrase prompt.
 */
class SortFilterBinding private constructor(val root: View) {
    val sortTabs: RadioGroup = ViewCompat.requireViewById<RadioGroup>(root, R.id.sortTabs)
    val priceRadioButton: RadioButton = ViewCompat.requireViewById<RadioButton>(root, R.id.priceRadioButton)
    val popularityRadioButton: RadioButton = ViewCompat.requireViewById<RadioButton>(root, R.id.popularityRadioButton)
    val accuracyRadioButton: RadioButton = ViewCompat.requireViewById<RadioButton>(root, R.id.accuracyRadioButton)
    val iconFilter: CheckBox = ViewCompat.requireViewById<CheckBox>(root, R.id.iconFilter)
    val filtersCounter: TextView = ViewCompat.requireViewById<TextView>(root, R.id.filtersCounter)
    /**
     * The chip container is bound only as a ViewGroup, so any container class in the layout
     * satisfies the lookup.
     */
    val flexboxLayout: ViewGroup = ViewCompat.requireViewById<ViewGroup>(root, R.id.flexboxLayout)
    /**
     * Only the include's root is kept. Nothing inside the prompt is looked up here.
     */
    val proposedPhraseLayout: Included = Included(ViewCompat.requireViewById<View>(root, R.id.proposedPhraseLayout))

    /** The root of an included layout. */
    class Included(val root: View)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SortFilterBinding {
            val root = inflater.inflate(R.layout.search_sort_filter, parent, false)
            if (attachToParent) parent?.addView(root)
            return SortFilterBinding(root)
        }
    }
}
