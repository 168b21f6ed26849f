package com.brarato.brarato2.activities.priderel

/**
 * Sends the loyalty cards changed on the device (syncRequired) to the server and marks them synced.
 * The tree holds no server API for loyalty cards, so nothing implements it yet.
 */
interface PrideRelLocalToServerSynchronizer {
    suspend fun synchronize()
}
