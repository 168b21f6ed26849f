/*
 * Sets four dependencies on a NotificationDataFetchWorker after it exists, with one static method
 * per field: the fetch-and-display use case, a NonFatalLogger, and the work provider and remover.
 * Each method only assigns the field and does no null check. The methods do not depend on each
 * other, so they can run in any order, but the worker can rely on a field only after its method
 * has run.
 */
package app.notifications.injection;

import app.logging.NonFatalLogger;

import com.brarato.brarato.notifications.data.NotificationDataFetchWorker;

import notificationwork.NotificationDataFetchWorkProvider;
import notificationwork.NotificationDataFetchWorkRemover;

public final class NotificationWorkerInjector {

    public static void injectFetchDataAndDisplayNotificationsUseCase(final NotificationDataFetchWorker notificationDataFetchWorker,
                               final FetchDataAndDisplayNotificationsUseCase fetchDataAndDisplayNotificationsUseCase) {
        // The worker is in another package, so every field written here must stay public and
        // non-final.
        notificationDataFetchWorker.fetchDataAndDisplayNotificationsUseCase = fetchDataAndDisplayNotificationsUseCase;
    }

    public static void injectNonFatalLogger(final NotificationDataFetchWorker notificationDataFetchWorker,
                               final NonFatalLogger nonFatalLogger) {
        notificationDataFetchWorker.nonFatalLogger = nonFatalLogger;
    }

    public static void injectNotificationDataFetchWorkProvider(final NotificationDataFetchWorker notificationDataFetchWorker,
                               final NotificationDataFetchWorkProvider notificationDataFetchWorkProvider) {
        notificationDataFetchWorker.notificationDataFetchWorkProvider = notificationDataFetchWorkProvider;
    }

    public static void injectNotificationDataFetchWorkRemover(final NotificationDataFetchWorker notificationDataFetchWorker,
                               final NotificationDataFetchWorkRemover notificationDataFetchWorkRemover) {
        notificationDataFetchWorker.notificationDataFetchWorkRemover = notificationDataFetchWorkRemover;
    }
}
