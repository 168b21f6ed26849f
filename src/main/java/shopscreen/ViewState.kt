package shopscreen

/** What the shop screen shows once, on top of its list. */
sealed interface ViewState {
    /** Tells how to add the shop to favourites. */
    data object FavouritesTutorial : ViewState

    /** Opens the first swipeable row for a moment, showing its download action. */
    data object SwipeReveal : ViewState

    /** Swipes the first swipeable row back and forth. */
    data object SwipeReminderAnimation : ViewState
}
