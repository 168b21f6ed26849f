package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dortabex.state.DortaBexScreenReader;
import dortabex.state.DortaBexState;
import javax.inject.Provider;

/**
 * Supplies DortaBexScreenReader through DortaBexPreferencesModule from
 * DortaBexState. Nothing is cached here.
 */
public final class DortaBexScreenReaderFactory implements Factory<DortaBexScreenReader> {
    private final DortaBexPreferencesModule module;
    private final Provider<DortaBexState> dortaBexStateProvider;

    public DortaBexScreenReaderFactory(DortaBexPreferencesModule module, Provider<DortaBexState> dortaBexStateProvider) {
        this.module = module;
        this.dortaBexStateProvider = dortaBexStateProvider;
    }

    public static DortaBexScreenReaderFactory create(DortaBexPreferencesModule module, Provider<DortaBexState> dortaBexStateProvider) {
        return new DortaBexScreenReaderFactory(module, dortaBexStateProvider);
    }

    /**
     * Static, so it works without a factory object. The module's result is returned only via
     * Preconditions.checkNotNullFromProvides.
     */
    public static DortaBexScreenReader provideDortaBexScreenReader(DortaBexPreferencesModule instance, DortaBexState dortaBex) {
        return Preconditions.checkNotNullFromProvides(instance.bindDortaBexScreenReader(dortaBex));
    }

    @Override
    public DortaBexScreenReader get() {
        // DortaBexState is requested from its provider on each call.
        return provideDortaBexScreenReader(module, dortaBexStateProvider.get());
    }
}
