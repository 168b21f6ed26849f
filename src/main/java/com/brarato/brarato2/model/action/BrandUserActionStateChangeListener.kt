package com.brarato.brarato2.model.action

/** Told of each change of a shop's BrandUserActionState, so it can be stored. */
interface BrandUserActionStateChangeListener {
    fun onLastOpenTimeInSecondsChanged(lastOpenTimeInSeconds: Long)

    fun onNumberOfFullySeenLeafletsIncremented()
}
