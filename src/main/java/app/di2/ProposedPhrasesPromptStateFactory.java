/*
 * Dagger factory producing ProposedPhrasesPromptState from a storage.Modifier. It has no module
 * field: the static method passes the modifier to provideNotificationModifier on the shared
 * AppModule singleton and throws NullPointerException if that returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import dortabex.state.ProposedPhrasesPromptState;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProposedPhrasesPromptStateFactory implements Factory<ProposedPhrasesPromptState> {
    private final Provider<storage.Modifier> provider;

    public ProposedPhrasesPromptStateFactory(Provider<storage.Modifier> provider) {
        this.provider = provider;
    }

    public static ProposedPhrasesPromptStateFactory create(Provider<storage.Modifier> provider) {
        return new ProposedPhrasesPromptStateFactory(provider);
    }

    /**
     * Callable without a factory instance when a modifier is already resolved; get() reaches this
     * same code.
     */
    public static ProposedPhrasesPromptState provideProposedPhrasesPromptState(storage.Modifier modifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationModifier(modifier));
    }

    @Override
    public ProposedPhrasesPromptState get() {
        // The storage.Modifier value is fetched again on each get().
        return provideProposedPhrasesPromptState(provider.get());
    }
}
