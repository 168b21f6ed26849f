/*
 * Dagger factory that builds NotificationRationaleInteractionsConditionEvaluator from a
 * NotificationPermissionPromptInfoProvider. The showed-hours factory takes the same prompt-info
 * type plus a TimeProvider, and both evaluators feed ConditionEvaluator2, in positions fourteen
 * and thirteen. Each get() resolves the provider afresh and constructs a new evaluator.
 */
package conditions;

import app.dialog.conditions.NotificationRationaleInteractionsConditionEvaluator;
import dagger.internal.Factory;
import app.notifications.NotificationPermissionPromptInfoProvider;
import javax.inject.Provider;

public final class NotificationRationaleInteractionsConditionEvaluator_Factory implements Factory<NotificationRationaleInteractionsConditionEvaluator> {
    /**
     * The wrapped type is itself named a provider; only this outer javax.inject.Provider is called
     * here, through get().
     */
    private final Provider<NotificationPermissionPromptInfoProvider> provider;

    public NotificationRationaleInteractionsConditionEvaluator_Factory(Provider<NotificationPermissionPromptInfoProvider> provider) {
        this.provider = provider;
    }

    public static NotificationRationaleInteractionsConditionEvaluator_Factory create(Provider<NotificationPermissionPromptInfoProvider> provider) {
        return new NotificationRationaleInteractionsConditionEvaluator_Factory(provider);
    }

    public static NotificationRationaleInteractionsConditionEvaluator newInstance(NotificationPermissionPromptInfoProvider notificationPermissionPromptInfoProvider) {
        return new NotificationRationaleInteractionsConditionEvaluator(notificationPermissionPromptInfoProvider);
    }

    @Override
    public NotificationRationaleInteractionsConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
