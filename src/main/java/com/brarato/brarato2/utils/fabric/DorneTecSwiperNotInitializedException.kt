/*
 * An exception whose message records pager presence, current page index, current millis and looped
 * init millis, in that order.
 */
package com.brarato.brarato2.utils.fabric

class DorneTecSwiperNotInitializedException(
    isPagerNotNull: Boolean,
    currentPageIndex: Int,
    currentMillis: Long,
    loopedInitMillis: Long
) : Exception(
    "pager not null: $isPagerNotNull, current page index: $currentPageIndex, " +
        "current millis: $currentMillis, looped init millis: $loopedInitMillis"
)
