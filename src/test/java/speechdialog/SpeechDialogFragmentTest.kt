package speechdialog

import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer

class SpeechHostActivity : FragmentActivity(), SpeechResultListener {
    val phrases = mutableListOf<String>()

    override fun onSpeechRecognized(recognizedPhrase: String) {
        phrases.add(recognizedPhrase)
    }
}

/** The best recognized phrase reaches the host and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
class SpeechDialogFragmentTest {

    @Test
    fun handsTheBestPhraseToTheHost() {
        val activity = Robolectric.buildActivity(SpeechHostActivity::class.java).setup().get()
        SpeechDialogFragment.newInstance(android.R.string.ok, android.R.string.cancel).show(activity.supportFragmentManager, "speech")
        ShadowLooper.idleMainLooper()

        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("milk", "silk")) }
        )
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("milk"), activity.phrases)
        assertNull(activity.supportFragmentManager.findFragmentByTag("speech"))
    }
}
