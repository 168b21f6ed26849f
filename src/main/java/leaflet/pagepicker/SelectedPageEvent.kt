package leaflet.pagepicker

/** The page picked in the page picker, by its 0-based index. */
data class SelectedPageEvent(val pageIndex: Int)
