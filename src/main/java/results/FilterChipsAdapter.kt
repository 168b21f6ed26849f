package results

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import chips.FilterChipsViewLinesCalculator
import chips.FilterChipsWithStackingChipFitLineCalculator
import filters.UsedFilter
import theme.ThemeDefinition

/**
 * Lays the used filters as chips into [flexboxLayout]; a tapped chip removes its filter. Chips that don't fit in
 * [MAX_LINES] rows are stood for by one "+N" chip that asks for all filters.
 */
class FilterChipsAdapter<T : UsedFilter>(
    private val flexboxLayout: ViewGroup,
    private val onRemoveFilter: (T) -> Unit,
    private val onShowAllFiltersRequested: () -> Unit,
    private val filterChipsViewLinesCalculator: FilterChipsViewLinesCalculator,
    private val filterChipsWithStackingChipFitLineCalculator: FilterChipsWithStackingChipFitLineCalculator,
    private val themeDefinition: ThemeDefinition,
) {
    fun updateFilters(filters: List<T>) = if (filters.isEmpty()) hide() else showChips(filters)

    fun hide() = flexboxLayout.removeAllViews()

    fun showChips(chips: List<T>) = flexboxLayout.doOnLayout {
        flexboxLayout.removeAllViews()
        val views = chips.map { filter -> chip(nameOf(filter)) { onRemoveFilter(filter) } }
        val widths = views.map(::widthOf)
        val available = flexboxLayout.width - flexboxLayout.paddingLeft - flexboxLayout.paddingRight
        if (filterChipsViewLinesCalculator.linesCount(widths, available) <= MAX_LINES) {
            views.forEach(flexboxLayout::addView)
        } else {
            val stacking = chip("+${chips.size}") { onShowAllFiltersRequested() }
            val count = filterChipsWithStackingChipFitLineCalculator
                .fittingChipsCount(widths, widthOf(stacking), available, MAX_LINES)
            views.take(count).forEach(flexboxLayout::addView)
            flexboxLayout.addView(stacking)
            // Once in the row: a measured chip's new text relays it out through its layout params.
            (stacking as TextView).text = "+${chips.size - count}"
        }
    }

    private fun nameOf(filter: UsedFilter) = when (filter) {
        is UsedFilter.Time -> filter.name
        is UsedFilter.Category -> filter.name
        is UsedFilter.Brand -> filter.name
    }

    private fun chip(label: String, onClick: () -> Unit): View = TextView(flexboxLayout.context).apply {
        text = label
        setTextColor(themeDefinition.accentColor)
        val padding = (CHIP_PADDING_DP * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    private fun widthOf(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    private companion object {
        /** The chips' row is a horizontal LinearLayout: one row. */
        const val MAX_LINES = 1
        const val CHIP_PADDING_DP = 8
    }
}
