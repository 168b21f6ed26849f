package com.brarato.api.model.common

/** An image the server serves, by its url. */
data class ImageMedia(val url: String)
