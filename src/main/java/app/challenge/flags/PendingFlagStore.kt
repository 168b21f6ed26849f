package app.challenge.flags

import com.brarato.dortavia.challenge.di.DortaviaFeatureScope
import offers.AddedReceiptChallengeSnackbarVisibilityController
import offers.FeatureFlags

/**
 * Holds a single pending flag: [markPending] sets it, reading [isEnabled] returns it and clears it.
 */
@DortaviaFeatureScope
class PendingFlagStore : AddedReceiptChallengeSnackbarVisibilityController, FeatureFlags {
    override fun markPending() {
        pending = true
    }

    /**
     * A read consumes the flag: after one markPending, two reads return true, then false.
     */
    override fun isEnabled(): Boolean {
        val wasPending = pending
        pending = false
        return wasPending
    }

    companion object {
        /**
         * In the companion, so every instance shares one flag, and a read through any instance
         * clears it for all.
         */
        private var pending = false
    }
}
