package conditions;

import Lt.d_2;
import notifications.NotificationPermissionPromptInfoProvider;
import su.a_2;

/**
 * Factory for NotificationRationaleInteractionsConditionEvaluator. It shares the
 * NotificationPermissionPromptInfoProvider type with the showed-hours evaluator, and its result
 * feeds ConditionEvaluator2.
 */
public final class NotificationRationaleInteractionsConditionEvaluator_Factory implements d_2<NotificationRationaleInteractionsConditionEvaluator> {
    private final a_2<NotificationPermissionPromptInfoProvider> provider;

    public NotificationRationaleInteractionsConditionEvaluator_Factory(a_2<NotificationPermissionPromptInfoProvider> provider) {
        this.provider = provider;
    }

    public static NotificationRationaleInteractionsConditionEvaluator_Factory create(a_2<NotificationPermissionPromptInfoProvider> provider) {
        return new NotificationRationaleInteractionsConditionEvaluator_Factory(provider);
    }

    public static NotificationRationaleInteractionsConditionEvaluator newInstance(NotificationPermissionPromptInfoProvider notificationPermissionPromptInfoProvider) {
        return new NotificationRationaleInteractionsConditionEvaluator(notificationPermissionPromptInfoProvider);
    }

    @Override
    public NotificationRationaleInteractionsConditionEvaluator get() {
        // The prompt info source is read once per call, and nothing is cached between calls.
        return newInstance(this.provider.get());
    }
}
