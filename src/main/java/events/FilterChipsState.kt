package events

import filters.UsedFilter

/** The chips of the filters a search uses, above its results. */
sealed class FilterChipsState {
    data object Hidden : FilterChipsState()
    data class Visible(val chips: List<UsedFilter>) : FilterChipsState()
}
