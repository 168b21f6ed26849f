package app.di2;

import dortabex.state.ProposedPhrasesPromptState;
import Lt.d_2;
import su.a_2;

public final class ProposedPhrasesPromptStateFactory implements d_2<ProposedPhrasesPromptState> {
    private final a_2<Vw.f_2> provider;

    public ProposedPhrasesPromptStateFactory(a_2<Vw.f_2> provider) {
        this.provider = provider;
    }

    public static ProposedPhrasesPromptStateFactory create(a_2<Vw.f_2> provider) {
        return new ProposedPhrasesPromptStateFactory(provider);
    }

    /**
     * Calls provideNotificationModifier on AppModule.INSTANCE, and the result is typed
     * ProposedPhrasesPromptState.
     */
    public static ProposedPhrasesPromptState provideProposedPhrasesPromptState(Vw.f_2 modifier) {
        return Lt.f_2.f(AppModule.INSTANCE.provideNotificationModifier(modifier));
    }

    @Override
    public ProposedPhrasesPromptState get() {
        // The Vw.f_2 value is fetched again on each get().
        return provideProposedPhrasesPromptState(provider.get());
    }
}
