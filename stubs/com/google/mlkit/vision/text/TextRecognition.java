// A stand-in for ML Kit's text recognition entry point (see TextRecognizer). There is no on-device model here, so
// the client it hands out finds no text in any image.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer() {
            @Override
            public Task<Text> process(Bitmap bitmap, int rotationDegrees) {
                return Tasks.forResult(new Text(""));
            }

            @Override
            public void close() {
            }
        };
    }
}
