package com.brarato.api.model.priderel

import com.brarato.api.model.common.Image

/** A loyalty card kind the server offers (a shop's card): its id, name, barcode type and thumbnail. */
data class LoyaltyCard(
    val id: String,
    val name: String,
    val codeType: Int,
    val thumbnail: Image,
)
