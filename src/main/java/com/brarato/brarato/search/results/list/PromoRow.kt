package com.brarato.brarato.search.results.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import filters.UsedFilter

/**
 * Fills a promotion row with one tappable name per promoted brand or category; the row shows only
 * while it has names.
 */
internal object PromoRow {
    fun <T : UsedFilter> show(row: ViewGroup, items: List<T>, textColor: Int, onClick: (T) -> Unit) {
        row.removeAllViews()
        items.forEach { item ->
            row.addView(TextView(row.context).apply {
                text = nameOf(item)
                setTextColor(textColor)
                val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onClick(item) }
            })
        }
        row.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun nameOf(item: UsedFilter) = when (item) {
        is UsedFilter.Time -> item.name
        is UsedFilter.Category -> item.name
        is UsedFilter.Brand -> item.name
    }

    private const val PADDING_DP = 8
}
