package conditions;

import Lt.d_2;
import app.talnoza.ChallengeVisibilityChecker;
import su.a_2;

/**
 * Builds TelvaVoFromFavouritesConditionEvaluator from a ChallengeVisibilityChecker source.
 * Nothing is cached here, so every get() yields a new evaluator.
 */
public final class TelvaVoFromFavouritesConditionEvaluator_Factory implements d_2<TelvaVoFromFavouritesConditionEvaluator> {
    private final a_2<ChallengeVisibilityChecker> provider;

    public TelvaVoFromFavouritesConditionEvaluator_Factory(a_2<ChallengeVisibilityChecker> provider) {
        this.provider = provider;
    }

    public static TelvaVoFromFavouritesConditionEvaluator_Factory create(a_2<ChallengeVisibilityChecker> provider) {
        return new TelvaVoFromFavouritesConditionEvaluator_Factory(provider);
    }

    public static TelvaVoFromFavouritesConditionEvaluator newInstance(ChallengeVisibilityChecker challengeVisibilityChecker) {
        return new TelvaVoFromFavouritesConditionEvaluator(challengeVisibilityChecker);
    }

    @Override
    public TelvaVoFromFavouritesConditionEvaluator get() {
        // If a null source was passed to the constructor, the NullPointerException is thrown here,
        // not at construction.
        return newInstance(this.provider.get());
    }
}
