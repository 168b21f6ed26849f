/*
 * Packs a ChallengeDialogResult into a Bundle whose RESULT_KEY entry holds the DialogResultType
 * string naming the outcome.
 */
package challenge.dialog

import android.os.Bundle
import androidx.core.os.bundleOf

class ChallengeDialogResultMapper {

    /**
     * A reader should check RESULT_KEY first, since ID and TERMS_URL are present only for
     * registerDesire.
     */
    fun toBundle(result: ChallengeDialogResult): Bundle = when (result) {
        is ChallengeDialogResult.RegisterDesire ->
            bundleOf(
                RESULT_KEY to DialogResultType.REGISTER_DESIRE.value,
                ID to result.challengeId,
                TERMS_URL to result.termsUrl,
            )

        ChallengeDialogResult.Dismissed ->
            bundleOf(RESULT_KEY to DialogResultType.DISMISSED.value)
    }

    companion object {
        const val RESULT_KEY = "ChallengeDetailsDialogResult"
        const val ID = "ChallengeId"
        const val TERMS_URL = "TermsUrl"
    }
}
