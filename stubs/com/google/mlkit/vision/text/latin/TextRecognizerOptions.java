// A stand-in for ML Kit's Latin-script recognizer options (see com.google.mlkit.vision.text.TextRecognizer).
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
