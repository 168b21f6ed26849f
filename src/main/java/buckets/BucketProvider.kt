package buckets

/** The texture size buckets in use; the server's settings replace them. */
class BucketProvider(private val defaultBucketsProvider: DefaultBucketsProvider) {
    var buckets: List<Int> = defaultBucketsProvider.getDefaultBuckets()
        private set

    fun updateBuckets(buckets: List<Int>?) {
        this.buckets = buckets ?: defaultBucketsProvider.getDefaultBuckets()
    }
}
