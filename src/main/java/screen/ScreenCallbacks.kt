package screen

/** Implemented by the main screen: told when the user comes back to the main feed. */
interface ScreenCallbacks {
    fun onMainScreenEnteredCallback()
}
