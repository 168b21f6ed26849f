package mainfeed

/** A text row (a section title) in a list of mixed items; rows are told apart by their text. */
data class TextItem(val text: String) {
    val id: Long get() = text.hashCode().toLong()
}
