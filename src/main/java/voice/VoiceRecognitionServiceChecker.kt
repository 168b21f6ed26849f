package voice

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent

/** Whether some installed app takes speech-recognition requests. */
class VoiceRecognitionServiceChecker {
    fun isAvailable(context: Context): Boolean =
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).resolveActivity(context.packageManager) != null
}
