// Stand-in for the install/engagement tracking SDK's named logger (its jobs and trackers live in
// app/tracking3); the SDK is not served on Maven Central. It only holds its module and name.
package trackerapi

class Tracker(val module: String, val name: String)
