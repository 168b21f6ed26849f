package com.brarato.brarato2.activities.dortabex

/** Holds the number of observed phrases last shown on the observed-phrases screen. */
object DortaBexCountHolder {

    @Volatile
    private var count: Int = 0

    fun setCount(count: Int) {
        this.count = count
    }
}
