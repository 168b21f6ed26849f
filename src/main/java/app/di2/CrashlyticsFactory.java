package app.di2;

import dagger.internal.Preconditions;
import com.google.firebase.crashlytics.a_2;
import dagger.internal.Factory;

public final class CrashlyticsFactory implements Factory<a_2> {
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
        return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
    }

    @Override
    public a_2 get() {
        return provideCrashlytics(module);
    }
}
