package com.brarato.brarato2.model.action

/** What the user did with one shop: last opening, first and last fetch, leaflets fully seen, favourite. */
class BrandUserActionState(
    lastOpenTimeInSeconds: Long?,
    val firstFetchTime: Long,
    val lastFetchTime: Long,
    fullySeenLeafletsCount: Int,
    private val listener: BrandUserActionStateChangeListener,
    val isFavourite: Boolean,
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
