/*
 * Dagger factory that creates NotificationAvailabilityConditionEvaluator from a
 * NotificationAvailabilityChecker. The constructor and create() store the provider, and get()
 * resolves it and forwards the checker to newInstance. The evaluator goes to ConditionEvaluator as
 * its third dependency.
 */
package conditions;

import app.dialog.conditions.NotificationAvailabilityConditionEvaluator;
import dagger.internal.Factory;
import notifications.NotificationAvailabilityChecker;
import javax.inject.Provider;

public final class NotificationAvailabilityConditionEvaluator_Factory implements Factory<NotificationAvailabilityConditionEvaluator> {
    /**
     * Resolved lazily inside get(), never in the constructor.
     */
    private final Provider<NotificationAvailabilityChecker> provider;

    public NotificationAvailabilityConditionEvaluator_Factory(Provider<NotificationAvailabilityChecker> provider) {
        this.provider = provider;
    }

    public static NotificationAvailabilityConditionEvaluator_Factory create(Provider<NotificationAvailabilityChecker> provider) {
        return new NotificationAvailabilityConditionEvaluator_Factory(provider);
    }

    /**
     * Lets code that already holds a checker build the evaluator without a provider.
     */
    public static NotificationAvailabilityConditionEvaluator newInstance(NotificationAvailabilityChecker notificationAvailabilityChecker) {
        return new NotificationAvailabilityConditionEvaluator(notificationAvailabilityChecker);
    }

    @Override
    public NotificationAvailabilityConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
