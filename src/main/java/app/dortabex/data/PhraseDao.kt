package app.dortabex.data

/**
 * Room DAO of the `phrase` table of BlixRoomDatabase. PhraseRepository's queries need PhraseEntity,
 * which waits for the server API's LanguageVariantText.
 */
interface PhraseDao
