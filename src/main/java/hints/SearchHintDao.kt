package hints

/**
 * Room DAO of the `search_hint` table of BlixRoomDatabase; nothing in the app queries it yet.
 */
interface SearchHintDao
