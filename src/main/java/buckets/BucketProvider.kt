package buckets

/** The texture size buckets in use; the server's settings replace them. */
class BucketProvider(private val defaultBucketsProvider: DefaultBucketsProvider) {
    var buckets: List<Int> = defaultBucketsProvider.getDefaultBuckets()
        private set

    fun updateBuckets(buckets: List<Int>?) {
        this.buckets = buckets ?: defaultBucketsProvider.getDefaultBuckets()
    }

    /**
     * The smallest bucket that holds an image of this size, or the largest bucket when none does;
     * null while there are no buckets.
     */
    fun bucketFor(width: Int, height: Int): Int? {
        val sorted = buckets.sorted()
        return sorted.firstOrNull { it >= maxOf(width, height) } ?: sorted.lastOrNull()
    }
}
