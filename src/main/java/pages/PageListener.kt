package pages

/** A gallery host told when the user taps a page outside its pins. */
interface PageListener {
    fun onPageTapped()
}
