// A stand-in for ML Kit's on-device text recognition (com.google.mlkit:text-recognition, served from Google's
// repository only; its model runs on the device): the recognizer the receipt classification reads a photo with.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import java.io.Closeable;

/** Reads the text of an image. */
public interface TextRecognizer extends Closeable {
    Task<Text> process(Bitmap bitmap, int rotationDegrees);

    @Override
    void close();
}
