/*
 * Supplies Dagger with TelvaVoFromFavouritesConditionEvaluator objects, each wrapping a
 * ChallengeVisibilityChecker that is resolved inside get(). ConditionEvaluator receives the result
 * as its twenty-ninth dependency.
 */
package conditions;

import app.dialog.conditions.TelvaVoFromFavouritesConditionEvaluator;
import dagger.internal.Factory;
import app.talnoza.ChallengeVisibilityChecker;
import javax.inject.Provider;

/**
 * Builds TelvaVoFromFavouritesConditionEvaluator from a ChallengeVisibilityChecker source.
 * Nothing is cached here, so every get() yields a new evaluator.
 */
public final class TelvaVoFromFavouritesConditionEvaluator_Factory implements Factory<TelvaVoFromFavouritesConditionEvaluator> {
    /**
     * Stored unresolved; the checker is fetched from it on every get(), so whether checkers are
     * shared depends on how this provider is bound.
     */
    private final Provider<ChallengeVisibilityChecker> provider;

    public TelvaVoFromFavouritesConditionEvaluator_Factory(Provider<ChallengeVisibilityChecker> provider) {
        this.provider = provider;
    }

    public static TelvaVoFromFavouritesConditionEvaluator_Factory create(Provider<ChallengeVisibilityChecker> provider) {
        return new TelvaVoFromFavouritesConditionEvaluator_Factory(provider);
    }

    /**
     * Bypasses the provider for callers that already hold a checker.
     */
    public static TelvaVoFromFavouritesConditionEvaluator newInstance(ChallengeVisibilityChecker challengeVisibilityChecker) {
        return new TelvaVoFromFavouritesConditionEvaluator(challengeVisibilityChecker);
    }

    @Override
    public TelvaVoFromFavouritesConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
