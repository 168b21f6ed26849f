/*
 * Declares the abstract, parameterless accessors through which Room's implementing subclass hands
 * out each DAO and store of the main database to callers holding a built instance.
 */
package com.brarato.database

import androidx.room.RoomDatabase
import app.challenge.storage.ChallengeStorage
import app.challenge.storage.LeafletDownloadQueueDao
import app.dortabex.data.CurrentPhraseResultDao
import app.dortabex.data.PhraseDao
import app.dortabex.data.PhraseResultDao
import app.dortabex.data.ProposedPhraseDao
import categories.ShoppingListItemCategoryDao
import eltanix.CmpFormActionPerformerProvider
import eltanix.LoyaltyCardDao
import feed.MainFeedFilterResolver
import hints.SearchHintDao
import incentives.PhraseSearchIncentiveDao
import storage.ShoppingListElementAddRequestDao

/**
 * The app's Room database "blix_room.db" at version 10; BlixRoomDatabase_Impl is its generated
 * implementation.
 */
abstract class BlixRoomDatabase : RoomDatabase() {
    abstract fun shoppingListItemCategoryDao(): ShoppingListItemCategoryDao
    abstract fun cmpFormActionPerformerProvider(): CmpFormActionPerformerProvider
    abstract fun loyaltyCardDao(): LoyaltyCardDao
    abstract fun mainFeedFilterResolver(): MainFeedFilterResolver
    /**
     * Named initStatus, yet it returns the LeafletDownloadQueueDao; callers must use this name to
     * reach that DAO.
     */
    abstract fun initStatus(): LeafletDownloadQueueDao
    abstract fun challengeStorage(): ChallengeStorage
    abstract fun shoppingListElementAddRequestDao(): ShoppingListElementAddRequestDao
    abstract fun phraseSearchIncentiveDao(): PhraseSearchIncentiveDao
    abstract fun searchHintDao(): SearchHintDao
    abstract fun phraseDao(): PhraseDao
    /**
     * Internal visibility keeps the current phrase results accessor to this module's code.
     */
    internal abstract fun currentPhraseResultDao(): CurrentPhraseResultDao
    abstract fun phraseResultDao(): PhraseResultDao
    abstract fun proposedPhraseDao(): ProposedPhraseDao
}
