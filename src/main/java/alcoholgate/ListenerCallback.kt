package alcoholgate

/** What the alcohol gate reports: the user began answering, and the page the answer was given for. */
interface ListenerCallback {
    fun onSwipeStart()
    fun onSwipePage(position: Int)
}
