package voice

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent

/** Tells whether some installed app answers speech recognition requests. */
class VoiceRecognitionChecker {

    fun isServiceAvailable(context: Context): Boolean =
        context.packageManager
            .queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
            .isNotEmpty()
}
