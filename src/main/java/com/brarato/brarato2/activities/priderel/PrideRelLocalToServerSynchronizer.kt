package com.brarato.brarato2.activities.priderel

/**
 * Sends the loyalty cards changed on the device (syncRequired) to the server and marks them synced.
 * PrideRelLocalToServerSynchronizerImpl sends them through UserAuthorizedBlixService.
 */
interface PrideRelLocalToServerSynchronizer {
    suspend fun synchronize()
}
