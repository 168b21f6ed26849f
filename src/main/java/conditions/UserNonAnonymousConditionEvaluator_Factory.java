/*
 * Dagger factory that pairs a UserStatusProvider with a new UserNonAnonymousConditionEvaluator on
 * every get(). ConditionEvaluator takes the evaluator as its eighteenth dependency.
 */
package conditions;

import app.dialog.conditions.UserNonAnonymousConditionEvaluator;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.auth.UserStatusProvider;

public final class UserNonAnonymousConditionEvaluator_Factory implements Factory<UserNonAnonymousConditionEvaluator> {
    private final Provider<UserStatusProvider> provider;

    public UserNonAnonymousConditionEvaluator_Factory(Provider<UserStatusProvider> provider) {
        this.provider = provider;
    }

    public static UserNonAnonymousConditionEvaluator_Factory create(Provider<UserStatusProvider> provider) {
        return new UserNonAnonymousConditionEvaluator_Factory(provider);
    }

    /**
     * Direct construction path with no provider lookup.
     */
    public static UserNonAnonymousConditionEvaluator newInstance(UserStatusProvider userStatusProvider) {
        return new UserNonAnonymousConditionEvaluator(userStatusProvider);
    }

    @Override
    public UserNonAnonymousConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
