package app.di2;

import dagger.internal.Preconditions;
import dortabex.state.ProposedPhrasesPromptState;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProposedPhrasesPromptStateFactory implements Factory<ProposedPhrasesPromptState> {
    private final Provider<Vw.f_2> provider;

    public ProposedPhrasesPromptStateFactory(Provider<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static ProposedPhrasesPromptStateFactory create(Provider<Vw.f_2> provider) {
        return new ProposedPhrasesPromptStateFactory(provider);
    }

    /**
     * Calls provideNotificationModifier on AppModule.INSTANCE, and the result is typed
     * ProposedPhrasesPromptState.
     */
    public static ProposedPhrasesPromptState provideProposedPhrasesPromptState(Vw.f_2 modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationModifier(modifier));
    }

    @Override
    public ProposedPhrasesPromptState get() {
        // The Vw.f_2 value is fetched again on each get().
        return provideProposedPhrasesPromptState(provider.get());
    }
}
