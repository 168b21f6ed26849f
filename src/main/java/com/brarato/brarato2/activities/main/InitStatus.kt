package com.brarato.brarato2.activities.main

/** The result of loading the main feed's shops. */
sealed class InitStatus {
    data class Loaded(val items: List<Any>) : InitStatus()

    data class Error(val throwable: Throwable) : InitStatus()
}
