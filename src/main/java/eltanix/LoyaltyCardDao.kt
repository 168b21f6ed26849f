package eltanix

/**
 * Room DAO of the `api_loyalty_card` table of BlixRoomDatabase; nothing in the app queries it yet.
 */
interface LoyaltyCardDao
