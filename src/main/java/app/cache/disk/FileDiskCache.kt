/*
 * Adapts a journal-backed cache to the DiskCache interface. Each key is hashed before it reaches
 * the journal. The journal's snapshots and editors are wrapped so that file 0 is exposed as
 * metadata and file 1 as data. A null from the journal on get or edit passes through as null.
 */
package app.cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class FileDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : DiskCache {
    private val journal =
        JournalCache(
            fileSystem = fileSystem,
            directory = directory,
            dispatcher = dispatcher,
            maxSize = maxSize,
            3,
            2,
        )

    override fun get(key: String): DiskCache.Snapshot? = journal[hashKey(key)]?.let(::RealSnapshot)

    override fun edit(key: String): DiskCache.Editor? = journal.edit(hashKey(key))?.let(::RealEditor)

    /**
     * SHA-256 hex gives 64 lowercase hex characters for any input, so empty, very long or oddly
     * formed keys all map to fixed-length names.
     */
    private fun hashKey(key: String): String = key.encodeUtf8().sha256().hex()

    private class RealSnapshot(
        private val delegate: JournalCache.JournalSnapshot,
    ) : DiskCache.Snapshot {
        override val metadata: Path
            get() = delegate.file(0)
        override val data: Path
            get() = delegate.file(1)

        override fun edit(): RealEditor? = delegate.edit()?.let(::RealEditor)

        override fun close() = delegate.close()
    }

    private class RealEditor(
        private val delegate: JournalCache.JournalEditor,
    ) : DiskCache.Editor {
        override val metadata: Path
            get() = delegate.file(0)
        override val data: Path
            get() = delegate.file(1)
        override val snapshot: RealSnapshot?
            get() = delegate.snapshot()?.let(::RealSnapshot)

        override fun abort() = delegate.abort()
    }

    companion object
}
