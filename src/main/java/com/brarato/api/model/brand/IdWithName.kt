package com.brarato.api.model.brand

/** Anything that stands for a brand (shop) by its id and name. */
interface IdWithName {
    val id: Long
    val name: String
}
