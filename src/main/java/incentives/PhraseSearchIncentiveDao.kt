package incentives

/**
 * Room DAO of the `proposed_phrase_search_incentive_show` table of BlixRoomDatabase; nothing in the app queries it yet.
 */
interface PhraseSearchIncentiveDao
