package com.brarato.brarato2.activities.main

/** The shopping list button's badge: the default list's item count, or none. */
sealed class BadgeState {
    data class Add(val count: Long) : BadgeState()

    object Clear : BadgeState()
}
