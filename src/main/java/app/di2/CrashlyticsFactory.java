package app.di2;

import com.google.firebase.crashlytics.a_2;
import Lt.d_2;

public final class CrashlyticsFactory implements d_2<a_2> {
    private final CrashlyticsModule module;

    public CrashlyticsFactory(CrashlyticsModule module) {
        this.module = module;
    }

    public static CrashlyticsFactory create(CrashlyticsModule module) {
        return new CrashlyticsFactory(module);
    }

    /**
     * Needs only the module. Here a_2 is the crashlytics-package type, not the su provider type.
     */
    public static a_2 provideCrashlytics(CrashlyticsModule instance) {
        return Lt.f_2.f(instance.provideCrashlytics());
    }

    @Override
    public a_2 get() {
        return provideCrashlytics(module);
    }
}
