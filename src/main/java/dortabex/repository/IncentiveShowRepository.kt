/*
 * Records each time a named incentive is shown, counts shows within a trailing number of days and
 * prunes old records, with all times taken from the injected TimeProvider.
 */
package dortabex.repository

import app.dortabex.data.ProposedPhraseDao
import app.dortabex.data.ProposedPhraseSearchIncentiveShowEntity
import time.TimeProvider

class IncentiveShowRepository(
    private val incentiveShowDao: ProposedPhraseDao,
    private val timeProvider: TimeProvider,
    ) {
        companion object {}

        suspend fun deleteOlderThanDays(days: Long) {
            // days is a Long, so the product stays in Long; for example, 7 days gives 604,800,000
            // ms.
            val threshold = timeProvider.now() - days * 24 * 60 * 60 * 1000
            incentiveShowDao.deleteOlderThan(threshold)
        }

        suspend fun countShowsSince(name: String, days: Int): Int {
            // Because days is an Int, 24L makes the multiplication Long; 30 days is 2,592,000,000
            // ms, which would exceed the Int range.
            val since = timeProvider.now() - days * 24L * 60 * 60 * 1000
            return incentiveShowDao.countRecent(name, since)
        }

        suspend fun insertShow(name: String) {
            val entity = ProposedPhraseSearchIncentiveShowEntity(
                id = 0L,
                name = name,
                showTimeInMillis = timeProvider.now(),
            )
            incentiveShowDao.insert(entity)
        }
}
