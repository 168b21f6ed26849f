/*
 * Stores a list of integer buckets, a maximum texture size and the OS version at which that size
 * was fetched. Each getter falls back when nothing is stored: the buckets to the provider's
 * defaults, the size to the constructor default and the OS version to null.
 */
package app.preferences2

import buckets.DefaultBucketsProvider
import com.google.gson.reflect.TypeToken
import storage.Modifier

class TextureSizePreferences(
    modifier: Modifier?,
    private val maxTextureSizeDefault: Int,
    private val defaultBucketsProvider: DefaultBucketsProvider
) : PreferenceHelper(modifier) {

    fun getBuckets(): List<Int> {
        // The Gson TypeToken passes the generic List<Int> type to getList. A null result falls
        // back to the default buckets.
        return getList(BUCKETS, object : TypeToken<List<Int>>() {}.type)
            ?: defaultBucketsProvider.getDefaultBuckets()
    }

    fun setBuckets(buckets: List<Int>?) {
        putList(BUCKETS, buckets)
    }

    val maxTextureSize: Int
        get() = getInt(MAX_TEXTURE_SIZE, maxTextureSizeDefault)

    fun setMaxTextureSize(maxTextureSize: Int) {
        putInt(MAX_TEXTURE_SIZE, maxTextureSize)
    }

    val osVersionOfMaxTextureSizeFetch: Int?
        get() {
            val osVersion = getInt(OS_VERSION_OF_MAX_TEXTURE_SIZE_FETCH, -1)
            // -1 marks an absent value, so a stored -1 also reads as null.
            return osVersion.takeIf { it != -1 }
        }

    fun setOsVersionOfMaxTextureSizeFetch(osVersion: Int) {
        putInt(OS_VERSION_OF_MAX_TEXTURE_SIZE_FETCH, osVersion)
    }

    companion object {
        private const val BUCKETS = "buckets"
        private const val MAX_TEXTURE_SIZE = "maxTextureSize"
        private const val OS_VERSION_OF_MAX_TEXTURE_SIZE_FETCH = "osVersionOfMaxTextureSizeFetch"
    }
}
