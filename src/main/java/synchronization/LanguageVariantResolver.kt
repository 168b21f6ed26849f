package synchronization

import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizer

/** Synchronizes the user's loyalty cards with the server (the main screen's PrideRel sync). */
class LanguageVariantResolver(private val synchronizer: PrideRelLocalToServerSynchronizer) {
    suspend fun synchronize(): Result<Unit> = runCatching { synchronizer.synchronize() }
}
