/*
 * Supplies the Clock as a new SystemClock from a companion factory.
 */
package app.di2

import clock.Clock
import clock.SystemClock

internal interface ProvidersModule {

    companion object {
        fun systemClock(): Clock = SystemClock()
    }

}
