package app.adblock

class AdblockDetector(private val connectionToServerChecker: ServerConnectionChecker) {

    private fun hasNextHost(index: Int): Boolean {
        return index + 1 < AdblockDetectionHosts.getHosts().size
    }

    // Each host sets one bit of the returned status; the host with the lowest index is the least significant bit.
    // Example: If we have 4 hosts and we block only the first two, then the result will be 0011
    fun countBlockedHosts(): Int {
        var adblockStatus = 0
        // Walking the hosts in reverse puts the first host in the lowest bit. With 4 hosts and
        // only the first blocked, the result is 0001 = 1.
        for ((index, host) in AdblockDetectionHosts.getHosts().reversed().withIndex()) {
            if (!connectionToServerChecker.isHostReachable(host)) {
                adblockStatus += 1
            }
            // There is no shift after the last host, or the lowest bit would always be zero.
            if (hasNextHost(index)) {
                adblockStatus = adblockStatus shl 1
            }
        }

        return adblockStatus
    }
}
