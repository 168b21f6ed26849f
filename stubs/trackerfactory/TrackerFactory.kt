// Stand-in for the tracking SDK's logger factory (see trackerapi.Tracker): hands out one named logger per call.
package trackerfactory

import trackerapi.Tracker

class TrackerFactory private constructor() {
    fun create(module: String, name: String): Tracker = Tracker(module, name)

    companion object {
        private val instance = TrackerFactory()

        @JvmStatic
        fun getInstance(): TrackerFactory = instance
    }
}
