package buckets

/**
 * The texture size buckets used while none have been stored.
 */
interface DefaultBucketsProvider {
    fun getDefaultBuckets(): List<Int>
}
