// Stand-in for CameraX's CameraXConfig (androidx.camera:camera-core, not served on Maven Central here):
// the process-wide camera configuration an Application provides; it names the camera implementation
// and, optionally, the only cameras CameraX may open.
package androidx.camera.core;

/**
 * Unlike CameraX's class, which carries a whole bundle of camera options, this one keeps only an
 * implementation name and an optional camera limiter.
 */
public final class CameraXConfig {

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    private final String implementation;
    private final CameraSelector availableCamerasLimiter;

    public CameraXConfig(String implementation, CameraSelector availableCamerasLimiter) {
        this.implementation = implementation;
        this.availableCamerasLimiter = availableCamerasLimiter;
    }

    public String getImplementation() {
        return implementation;
    }

    public CameraSelector getAvailableCamerasLimiter(CameraSelector valueIfMissing) {
        return availableCamerasLimiter != null ? availableCamerasLimiter : valueIfMissing;
    }

    public static final class Builder {
        private final String implementation;
        private CameraSelector availableCamerasLimiter;

        private Builder(CameraXConfig config) {
            this.implementation = config.implementation;
            this.availableCamerasLimiter = config.availableCamerasLimiter;
        }

        public static Builder fromConfig(CameraXConfig config) {
            return new Builder(config);
        }

        public Builder setAvailableCamerasLimiter(CameraSelector limiter) {
            this.availableCamerasLimiter = limiter;
            return this;
        }

        public CameraXConfig build() {
            return new CameraXConfig(implementation, availableCamerasLimiter);
        }
    }
}
