// Stand-in for the tracking SDK's base of its jobs and trackers (app/tracking3; see trackerapi.Tracker): each
// has a name and a logger; a job also names the jobs it waits for and its process and thread modes.
package trackerbase

import processmode.ProcessMode
import threadmode.ThreadMode
import trackerapi.Tracker

interface TrackerEntry

interface JobEntry

abstract class BaseTracker(val name: String, protected val tracker: Tracker) : TrackerEntry

abstract class BaseJob<T>(
    val name: String,
    val dependencies: List<String>,
    val processMode: ProcessMode,
    val threadMode: ThreadMode,
    protected val tracker: Tracker,
) : JobEntry

object TrackerNames {
    const val CLICK_TRACKER = "ClickTracker"
    const val INSTALL_TRACKER = "InstallTracker"
    const val VIEW_TRACKER = "ViewTracker"
    const val SESSION_TRACKER = "SessionTracker"
    const val SCREEN_TRACKER = "ScreenTracker"
    const val APP_START_JOB = "AppStartJob"
    const val CONFIG_JOB = "ConfigJob"
    const val DEVICE_INFO_JOB = "DeviceInfoJob"
    const val HISTORY_JOB = "HistoryJob"
    const val LONG_JOB = "LongJob"
    const val NETWORK_JOB = "NetworkJob"
    const val PAIR_JOB = "PairJob"
    const val SETTINGS_JOB = "SettingsJob"
    const val STORAGE_JOB = "StorageJob"
}
