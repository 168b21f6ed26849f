/*
 * Composite stopper: stop() calls stop() on each wrapped stopper, in list order.
 */
package app.auth.session

class SynchronizationStopperGroup(private val pendingSynchronizationStoppers: List<SynchronizationStopper>) : SynchronizationStopper {

    override fun stop() {
        pendingSynchronizationStoppers.forEach(SynchronizationStopper::stop)
    }
}
