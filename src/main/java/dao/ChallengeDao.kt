package dao

/**
 * Room DAO of the `challenge_progress_queue` table of DortaviaDatabase; nothing in the app queries it yet.
 */
interface ChallengeDao
