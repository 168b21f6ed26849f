// Stand-in for the tracking SDK's job process mode (see trackerapi.Tracker): whether a job's result is kept.
package processmode

enum class ProcessMode { Persistent }
