/*
 * Joins three SynchronizationStopper instances into one SynchronizationStopperGroup that holds
 * them in a fixed list order. Callers can then treat the three as a single stopper.
 */
package factories

import app.auth.session.SynchronizationStopper
import app.auth.session.SynchronizationStopperGroup

abstract class SynchronizationStoppers {

    companion object {

        fun combine(
            prideRelSynchronizationStopper: SynchronizationStopper,
            favouriteBrandsSynchronizationStopper: SynchronizationStopper,
            dortaBexSynchronizationStopper: SynchronizationStopper
        ): SynchronizationStopper = SynchronizationStopperGroup(listOf(prideRelSynchronizationStopper, favouriteBrandsSynchronizationStopper, dortaBexSynchronizationStopper))
    }
}
