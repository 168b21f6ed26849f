package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dortabex.state.DortaBexScreenWriter;
import dortabex.state.DortaBexState;
import javax.inject.Provider;

/**
 * Writer counterpart of DortaBexScreenReaderFactory, from the same module and
 * DortaBexState provider type. Nothing is cached here.
 */
public final class DortaBexScreenWriterFactory implements Factory<DortaBexScreenWriter> {
    private final DortaBexPreferencesModule module;
    private final Provider<DortaBexState> dortaBexStateProvider;

    public DortaBexScreenWriterFactory(DortaBexPreferencesModule module, Provider<DortaBexState> dortaBexStateProvider) {
        this.module = module;
        this.dortaBexStateProvider = dortaBexStateProvider;
    }

    public static DortaBexScreenWriterFactory create(DortaBexPreferencesModule module, Provider<DortaBexState> dortaBexStateProvider) {
        return new DortaBexScreenWriterFactory(module, dortaBexStateProvider);
    }

    /**
     * Static, so it runs without a factory object. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static DortaBexScreenWriter provideDortaBexScreenWriter(DortaBexPreferencesModule instance, DortaBexState dortaBex) {
        return Preconditions.checkNotNullFromProvides(instance.bindDortaBexScreenWriter(dortaBex));
    }

    @Override
    public DortaBexScreenWriter get() {
        // The state is pulled from its provider on each call.
        return provideDortaBexScreenWriter(module, dortaBexStateProvider.get());
    }
}
