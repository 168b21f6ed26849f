package app.compat

/**
 * Runtime SDK-based strategy selection inside a compat factory.
 *
 * SDK_INT is read reflectively via `Class.forName` rather than `Build.VERSION.SDK_INT`.
 */
open class SdkVersionAwareFactory : BaseStrategyFactory() {

    // 34 is Android 14
    override fun retryStrategy(): RetryStrategy =
        if (isSdkAtLeast(34)) {
            // Also chosen when SDK_INT could not be read, because isSdkAtLeast treats an unknown
            // version as new enough.
            Android14Strategy()
        } else {
            super.retryStrategy()
        }

    /**
     * Returns true if the running SDK version is at least [sdk].
     * Returns true when SDK_INT is unavailable.
     */
    private fun isSdkAtLeast(sdk: Int): Boolean {
        val current = SdkIntHolder.sdkVersion
        // A null version counts as "at least", so isSdkAtLeast(34) is true when the field is
        // unreadable.
        return current == null || current >= sdk
    }

    /** Reads `android.os.Build.VERSION.SDK_INT` reflectively; null when unavailable or not positive. */
    private object SdkIntHolder {
        val sdkVersion: Int? = runCatching {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()
            ?.takeIf { it > 0 }
    }
}
