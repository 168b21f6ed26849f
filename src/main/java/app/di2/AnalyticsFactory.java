package app.di2;

import android.app.Application;
import com.google.firebase.analytics.FirebaseAnalytics;
import Lt.d_2;
import su.a_2;

public final class AnalyticsFactory implements d_2<FirebaseAnalytics> {
    private final AnalyticsModule module;
    private final a_2<Application> applicationProvider;

    public AnalyticsFactory(AnalyticsModule module,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsFactory create(AnalyticsModule module,
            a_2<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }

    /**
     * The module creates FirebaseAnalytics from the given Application.
     */
    public static FirebaseAnalytics provideAnalytics(AnalyticsModule instance,
            Application application) {
        return Lt.f_2.f(instance.provideFirebaseAnalytics(application));
    }

    @Override
    public FirebaseAnalytics get() {
        // The Application is fetched on each get(). This factory holds only the module and the
        // provider.
        return provideAnalytics(module, applicationProvider.get());
    }
}
