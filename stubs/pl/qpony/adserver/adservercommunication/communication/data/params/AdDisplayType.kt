// Stand-in for the ad server SDK's display type (pl.qpony.adserver, not served on Maven Central): the kind of
// ad display reported to the ad server, sent as its value. The app names no kind itself.
package pl.qpony.adserver.adservercommunication.communication.data.params

enum class AdDisplayType(val value: String)
