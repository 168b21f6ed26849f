/*
 * Value holder for a phrase uuid and name, with equality, hashing and toString over both fields.
 */
package app.dortabex

class OpenDortaBexResultActivity (
    private val phraseUuid: String,
    private val phraseName: String
) {

    fun getPhraseName(): String = phraseName

    fun getPhraseUuid(): String = phraseUuid

    /**
     * Two instances are equal only when both uuid and name match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenDortaBexResultActivity) return false

        if (phraseUuid != other.phraseUuid) return false
        if (phraseName != other.phraseName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phraseUuid.hashCode()
        // Combines the two hashes with multiplier 31, so equal objects hash alike, as equals
        // requires.
        result = 31 * result + phraseName.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenDortaBexResultActivity(phraseUuid=$phraseUuid, phraseName=$phraseName)"
    }

}
