package speechdialog

/**
 * Receives the phrase the speech dialog recognized; the dialog's host activity implements it.
 */
interface SpeechResultListener {
    fun onSpeechRecognized(recognizedPhrase: String)
}
