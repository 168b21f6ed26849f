// A stand-in for ML Kit's recognized text (see TextRecognizer): the whole text found in an image.
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
