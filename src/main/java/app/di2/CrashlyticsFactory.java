/*
 * Dagger factory for FirebaseCrashlytics. get() calls the static provideCrashlytics, which asks
 * the held CrashlyticsModule and throws NullPointerException on a null result. The factory keeps
 * no copy, so whether repeated get() calls see one shared instance depends on the module.
 */
package app.di2;

import dagger.internal.Preconditions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dagger.internal.Factory;

public final class CrashlyticsFactory implements Factory<FirebaseCrashlytics> {
    private final CrashlyticsModule module;

    public CrashlyticsFactory(CrashlyticsModule module) {
        this.module = module;
    }

    public static CrashlyticsFactory create(CrashlyticsModule module) {
        return new CrashlyticsFactory(module);
    }

    /**
     * Needs only the module. Here FirebaseCrashlytics is the crashlytics-package type, not the su provider type.
     */
    public static FirebaseCrashlytics provideCrashlytics(CrashlyticsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
    }

    @Override
    public FirebaseCrashlytics get() {
        return provideCrashlytics(module);
    }
}
