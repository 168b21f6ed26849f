package conditions;

import Lt.d_2;
import su.a_2;
import user.UserStatusProvider;

/**
 * Factory for UserNonAnonymousConditionEvaluator, backed by a UserStatusProvider source.
 */
public final class UserNonAnonymousConditionEvaluator_Factory implements d_2<UserNonAnonymousConditionEvaluator> {
    private final a_2<UserStatusProvider> provider;

    public UserNonAnonymousConditionEvaluator_Factory(a_2<UserStatusProvider> provider) {
        this.provider = provider;
    }

    public static UserNonAnonymousConditionEvaluator_Factory create(a_2<UserStatusProvider> provider) {
        return new UserNonAnonymousConditionEvaluator_Factory(provider);
    }

    public static UserNonAnonymousConditionEvaluator newInstance(UserStatusProvider userStatusProvider) {
        return new UserNonAnonymousConditionEvaluator(userStatusProvider);
    }

    @Override
    public UserNonAnonymousConditionEvaluator get() {
        // Reads the source once per call. A null source passed to the constructor throws
        // NullPointerException only here.
        return newInstance(this.provider.get());
    }
}
