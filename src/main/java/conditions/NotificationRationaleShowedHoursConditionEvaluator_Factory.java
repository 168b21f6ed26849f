package conditions;

import Lt.d_2;
import notifications.NotificationPermissionPromptInfoProvider;
import su.a_2;
import time.TimeProvider;

/**
 * Factory for NotificationRationaleShowedHoursConditionEvaluator, which needs both a TimeProvider
 * and the prompt info.
 */
public final class NotificationRationaleShowedHoursConditionEvaluator_Factory implements d_2<NotificationRationaleShowedHoursConditionEvaluator> {
    /**
     * The time source stays first to match the evaluator's constructor parameter order.
     */
    private final a_2<TimeProvider> firstProvider;
    private final a_2<NotificationPermissionPromptInfoProvider> secondProvider;

    public NotificationRationaleShowedHoursConditionEvaluator_Factory(a_2<TimeProvider> firstProvider, a_2<NotificationPermissionPromptInfoProvider> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NotificationRationaleShowedHoursConditionEvaluator_Factory create(a_2<TimeProvider> firstProvider, a_2<NotificationPermissionPromptInfoProvider> secondProvider) {
        return new NotificationRationaleShowedHoursConditionEvaluator_Factory(firstProvider, secondProvider);
    }

    public static NotificationRationaleShowedHoursConditionEvaluator newInstance(TimeProvider timeProvider, NotificationPermissionPromptInfoProvider notificationPermissionPromptInfoProvider) {
        return new NotificationRationaleShowedHoursConditionEvaluator(timeProvider, notificationPermissionPromptInfoProvider);
    }

    @Override
    public NotificationRationaleShowedHoursConditionEvaluator get() {
        // The time source is read before the prompt info source, because Java evaluates arguments
        // left to right. Each call builds a new evaluator.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
