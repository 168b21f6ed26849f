package challengeui

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Makes the intent that opens the challenge screen on a challenge deep link (the screen reads the link from the
 * intent's data). The screen lives in the challenge module, so it is named, not referenced.
 */
class ChallengeActivityIntentCreator(private val context: Context) {

    fun create(deepLink: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            .setClassName(context, "com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity")
}
