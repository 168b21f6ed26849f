/*
 * Fixed ordered host list for adblock probing; each position maps to one status bit.
 */
package app.adblock

object AdblockDetectionHosts {

    private val hosts = listOf(
        "api.adsrvr.io",
        "eu1.clevertap-prod.com",
        "firebaselogging-pa.googleapis.com",
        "crashlyticsreports-pa.googleapis.com"
    )

    fun getHosts() = hosts
}
