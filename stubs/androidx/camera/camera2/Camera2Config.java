// Stand-in for CameraX's Camera2Config (androidx.camera:camera-camera2, not served on Maven Central here):
// the default configuration naming the Camera2 implementation.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        return new CameraXConfig("camera2", null);
    }
}
