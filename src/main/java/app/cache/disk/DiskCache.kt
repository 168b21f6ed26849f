/*
 * Lazily builds one disk cache under the system temporary directory on first use and returns that
 * same instance to every caller.
 */
package app.cache.disk

import coil3.disk.DiskCache
import okio.FileSystem

private val lazyCache = lazy { createCache() }

private fun requireCache(): DiskCache = lazyCache.value

private fun createCache(): DiskCache =
    DiskCache.Builder()
        .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache"))
        .build()

internal fun sharedDiskCache(): DiskCache = requireCache()
