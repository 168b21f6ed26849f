package com.brarato.brarato2.model.action

/** What the user did with one shop: last opening, leaflets opened and fully seen, prompts shown. */
class BrandUserActionState(
    lastOpenTimeInSeconds: Long?,
    val leafletsOpenedCount: Int,
    val promptsCount: Int,
    fullySeenLeafletsCount: Int,
    private val listener: BrandUserActionStateChangeListener,
) {
    var lastOpenTimeInSeconds: Long? = lastOpenTimeInSeconds
        private set

    var fullySeenLeafletsCount: Int = fullySeenLeafletsCount
        private set

    fun setLastOpenTime(timeInSeconds: Long) {
        lastOpenTimeInSeconds = timeInSeconds
        listener.onLastOpenTimeInSecondsChanged(timeInSeconds)
    }

    fun incrementNumberOfFullySeenLeaflets() {
        fullySeenLeafletsCount++
        listener.onNumberOfFullySeenLeafletsIncremented()
    }
}
