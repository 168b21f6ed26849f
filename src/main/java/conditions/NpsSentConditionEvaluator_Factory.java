/*
 * Dagger factory that turns an NpsSentStateProvider into a new NpsSentConditionEvaluator on each
 * get(); the constructor only stores the provider.
 */
package conditions;

import app.dialog.conditions.NpsSentConditionEvaluator;
import dagger.internal.Factory;
import app.nps.NpsSentStateProvider;
import javax.inject.Provider;

public final class NpsSentConditionEvaluator_Factory implements Factory<NpsSentConditionEvaluator> {
    private final Provider<NpsSentStateProvider> provider;

    public NpsSentConditionEvaluator_Factory(Provider<NpsSentStateProvider> provider) {
        this.provider = provider;
    }

    public static NpsSentConditionEvaluator_Factory create(Provider<NpsSentStateProvider> provider) {
        return new NpsSentConditionEvaluator_Factory(provider);
    }

    /**
     * Direct construction without the provider, for callers that already hold the state provider
     * instance.
     */
    public static NpsSentConditionEvaluator newInstance(NpsSentStateProvider npsSentStateProvider) {
        return new NpsSentConditionEvaluator(npsSentStateProvider);
    }

    @Override
    public NpsSentConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
