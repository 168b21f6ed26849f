/*
 * Stores the challenge uuid in preferences under a single key; one class implements the read,
 * remove and save interfaces, and all three work on that key.
 */
package preferences

import storage.Modifier

interface ChallengeUuidProvider {
    fun getChallengeUuid(): String?
}

interface ChallengeUuidRemover {
    fun removeChallengeUuid()
}

interface ChallengeUuidSaver {
    fun saveChallengeUuid(challengeUuid: String)
}

/**
 * The uuid of the challenge the user takes part in, kept in the preferences.
 */
class ChallengeUuidPreferences(private val modifier: Modifier) : ChallengeUuidProvider, ChallengeUuidRemover, ChallengeUuidSaver {
    /**
     * Passes null as the default, so this returns null before any save and after
     * removeChallengeUuid.
     */
    override fun getChallengeUuid(): String? = modifier.getString(KEY_CHALLENGE_UUID, null)

    override fun removeChallengeUuid() = modifier.remove(KEY_CHALLENGE_UUID)

    override fun saveChallengeUuid(challengeUuid: String) = modifier.putString(KEY_CHALLENGE_UUID, challengeUuid)

    private companion object {
        const val KEY_CHALLENGE_UUID = "challenge_uuid"
    }
}
