package eltanix

/**
 * Room DAO of the `user_loyalty_card` table of BlixRoomDatabase; nothing in the app queries it yet.
 */
interface CmpFormActionPerformerProvider
