package com.brarato.api.model.skin.base

/** A skin's id and version, with the time window (milliseconds; null = open) it may be forced in. */
data class BaseSkinInfo(
    val id: Long,
    val version: Int,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
) {
    fun checkTimestampAfterEnd(timestamp: Long): Boolean = endTimestamp != null && timestamp > endTimestamp

    fun checkTimestampInStartEndRange(timestamp: Long): Boolean =
        (startTimestamp == null || timestamp >= startTimestamp) && !checkTimestampAfterEnd(timestamp)
}
