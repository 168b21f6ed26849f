package com.brarato.api.model.brand

/** A brand with the logo Coil loads for it. */
interface IdWithNameAndLogoCoilResource : IdWithName {
    val logo: CoilResource
}
