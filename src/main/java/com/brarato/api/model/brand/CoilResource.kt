package com.brarato.api.model.brand

import androidx.annotation.DrawableRes

/** An image for Coil to load: an address or a drawable of the app, as its request's data. */
sealed class CoilResource {
    abstract val image: Any

    data class ImageUrl(val url: String) : CoilResource() {
        override val image: Any get() = url
    }

    data class DrawableResource(@DrawableRes val id: Int) : CoilResource() {
        override val image: Any get() = id
    }
}
