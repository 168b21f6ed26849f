package conditions;

import Lt.d_2;
import nps.NpsSentStateProvider;
import su.a_2;

/**
 * Factory for NpsSentConditionEvaluator, backed by an NpsSentStateProvider source.
 */
public final class NpsSentConditionEvaluator_Factory implements d_2<NpsSentConditionEvaluator> {
    private final a_2<NpsSentStateProvider> provider;

    public NpsSentConditionEvaluator_Factory(a_2<NpsSentStateProvider> provider) {
        this.provider = provider;
    }

    public static NpsSentConditionEvaluator_Factory create(a_2<NpsSentStateProvider> provider) {
        return new NpsSentConditionEvaluator_Factory(provider);
    }

    public static NpsSentConditionEvaluator newInstance(NpsSentStateProvider npsSentStateProvider) {
        return new NpsSentConditionEvaluator(npsSentStateProvider);
    }

    @Override
    public NpsSentConditionEvaluator get() {
        // Builds a new evaluator on every call; no instance is kept here.
        return newInstance(this.provider.get());
    }
}
