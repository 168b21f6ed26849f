package com.brarato.brarato2.model

/** A brand with the number of its leaflets the user has read to the end. */
interface WithSeenLeafletsCount {
    val numberOfFullySeenLeaflets: Long
}
