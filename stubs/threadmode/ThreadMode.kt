// Stand-in for the tracking SDK's job thread mode (see trackerapi.Tracker): the thread a job runs on.
package threadmode

enum class ThreadMode { IO }
