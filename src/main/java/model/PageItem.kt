package model

/** A leaflet page in the page picker: its 1-based number, its preview image and whether it is the current page. */
data class PageItem(val number: Int, val imageUrl: String, val selected: Boolean)
