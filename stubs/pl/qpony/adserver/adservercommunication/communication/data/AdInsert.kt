// Stand-in for the ad server SDK's ad insert (pl.qpony.adserver, not served on Maven Central): one ad the
// server places in a leaflet, after the page it names; type says what kind of ad it is.
package pl.qpony.adserver.adservercommunication.communication.data

class AdInsert(val id: Long, val type: Int, val afterPage: Int)
