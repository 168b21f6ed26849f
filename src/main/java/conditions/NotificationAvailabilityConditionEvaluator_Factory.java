package conditions;

import Lt.d_2;
import notifications.NotificationAvailabilityChecker;
import su.a_2;

/**
 * Factory for NotificationAvailabilityConditionEvaluator. The built evaluator is the third of the
 * thirty inputs to ConditionEvaluator.
 */
public final class NotificationAvailabilityConditionEvaluator_Factory implements d_2<NotificationAvailabilityConditionEvaluator> {
    private final a_2<NotificationAvailabilityChecker> provider;

    public NotificationAvailabilityConditionEvaluator_Factory(a_2<NotificationAvailabilityChecker> provider) {
        this.provider = provider;
    }

    public static NotificationAvailabilityConditionEvaluator_Factory create(a_2<NotificationAvailabilityChecker> provider) {
        return new NotificationAvailabilityConditionEvaluator_Factory(provider);
    }

    /**
     * Always constructs with new, so no two callers share an instance through this method.
     */
    public static NotificationAvailabilityConditionEvaluator newInstance(NotificationAvailabilityChecker notificationAvailabilityChecker) {
        return new NotificationAvailabilityConditionEvaluator(notificationAvailabilityChecker);
    }

    @Override
    public NotificationAvailabilityConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
