/*
 * Shows a titled message dialog with a cancel button while a platform speech recognizer listens in
 * free-form mode. The recognizer lives from onStart to onStop and reports to this fragment as its
 * listener. A result or an error dismisses the dialog. The title and message string resources come
 * in through newInstance's arguments.
 */
package speechdialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.annotation.StringRes
import android.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Listens while shown and hands the best recognized phrase to the host activity
 * (a SpeechResultListener), then closes. A recognition error closes it without a result.
 */
class SpeechDialogFragment : DialogFragment(), RecognitionListener {

    /**
     * This is non-null only between onStart and onStop.
     */
    private var speechRecognizer: SpeechRecognizer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt(ARG_TITLE))
            .setMessage(args.getInt(ARG_MESSAGE))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // A new recognizer is created on each start, so returning to the dialog listens again.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext()).also {
            it.setRecognitionListener(this)
            it.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            )
        }
    }

    /**
     * Releases the recognizer and clears the field before the fragment itself stops.
     */
    override fun onStop() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onStop()
    }

    override fun onResults(results: Bundle?) {
        // The first entry is taken. An empty or missing list, or a host that is not a
        // SpeechResultListener, still closes the dialog with nothing delivered.
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
            (activity as? SpeechResultListener)?.onSpeechRecognized(it)
        }
        // Dismisses even when the state is already saved, since recognizer callbacks arrive on
        // their own schedule.
        dismissAllowingStateLoss()
    }

    override fun onError(error: Int) {
        dismissAllowingStateLoss()
    }

    override fun onReadyForSpeech(params: Bundle?) = Unit
    override fun onBeginningOfSpeech() = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    override fun onPartialResults(partialResults: Bundle?) = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(@StringRes title: Int, @StringRes message: Int) = SpeechDialogFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message)
        }
    }
}
