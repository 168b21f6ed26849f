package com.brarato.api.model.shoppinglist.item.add.properties

/** The brand a shopping-list element comes from. */
data class Brand(val id: Long, val name: String)
