// Stand-in for the ad server SDK's sponsored search suggestion (pl.qpony.adserver, not served on Maven Central):
// a phrase offered while the user types.
package pl.qpony.adserver.adservercommunication.communication.data

class AdSearchSuggestion(val id: String, val phrase: String)
