/*
 * Dagger factory that combines a TimeProvider and a NotificationPermissionPromptInfoProvider into
 * a NotificationRationaleShowedHoursConditionEvaluator. get() resolves the time source first, then
 * the prompt info, and passes both by position to newInstance. The result is the thirteenth
 * dependency of ConditionEvaluator2.
 */
package conditions;

import app.dialog.conditions.NotificationRationaleShowedHoursConditionEvaluator;
import dagger.internal.Factory;
import app.notifications.NotificationPermissionPromptInfoProvider;
import javax.inject.Provider;
import time.TimeProvider;

public final class NotificationRationaleShowedHoursConditionEvaluator_Factory implements Factory<NotificationRationaleShowedHoursConditionEvaluator> {
    /**
     * These two fields follow the order of the evaluator's constructor, with the time source
     * first.
     */
    private final Provider<TimeProvider> firstProvider;
    private final Provider<NotificationPermissionPromptInfoProvider> secondProvider;

    /**
     * Both providers are only stored; neither is resolved until get() runs.
     */
    public NotificationRationaleShowedHoursConditionEvaluator_Factory(Provider<TimeProvider> firstProvider, Provider<NotificationPermissionPromptInfoProvider> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NotificationRationaleShowedHoursConditionEvaluator_Factory create(Provider<TimeProvider> firstProvider, Provider<NotificationPermissionPromptInfoProvider> secondProvider) {
        return new NotificationRationaleShowedHoursConditionEvaluator_Factory(firstProvider, secondProvider);
    }

    public static NotificationRationaleShowedHoursConditionEvaluator newInstance(TimeProvider timeProvider, NotificationPermissionPromptInfoProvider notificationPermissionPromptInfoProvider) {
        return new NotificationRationaleShowedHoursConditionEvaluator(timeProvider, notificationPermissionPromptInfoProvider);
    }

    @Override
    public NotificationRationaleShowedHoursConditionEvaluator get() {
        // Left-to-right argument evaluation fixes the call order: firstProvider, then
        // secondProvider.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
