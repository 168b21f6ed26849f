package com.brarato.brarato2.activities.main

/** The loyalty cards count header of the old main feed: shown with the cards count, or hidden. */
sealed class FabState {
    data class Visible(val count: Long) : FabState()

    object Hidden : FabState()
}
