package imageloading

/** The outcome of loading one image, named by its URL. */
sealed class ImageLoadResult {
    abstract val url: String

    data class Success(override val url: String) : ImageLoadResult()

    data class Error(override val url: String) : ImageLoadResult()
}
