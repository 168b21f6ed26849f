package com.brarato.brarato2.activities.dortabex

/** Runs the given action each time the screen asks for its ads to be shown. */
fun interface AdCaller {
    fun call()

    /** Nothing is held between calls here: each call shows the ads at once, so there is no pending group to cancel. */
    fun cancelGroupIfSingle() {}
}
