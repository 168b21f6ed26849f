package com.brarato.brarato2.model

import com.brarato.api.model.brand.CoilResource
import com.brarato.api.model.brand.IdWithNameAndLogoCoilResource

/** A shop as a prompt shows it: its id, its name and its logo. */
data class ShopBasicInfo(
    override val id: Long,
    override val name: String,
    override val logo: CoilResource,
) : IdWithNameAndLogoCoilResource
