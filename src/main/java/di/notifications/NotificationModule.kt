/*
 * Builds the notification pipeline by hand from one Android context. Intent creators feed a
 * pending-intent creator. That creator, the system notification manager and a properties creator
 * form the push notifier used by the server message handler. The server handler and the CleverTap
 * handler are then merged into one message handler. Each function takes earlier outputs as
 * arguments, so they must be called in that order. Every call except the notification-manager
 * lookup constructs a new object, and nothing is cached here.
 */
package di.notifications

import com.brarato.brarato.notifications.monitoring.CleverTapPushNotificationSender
import browser.InternalBrowserIntentCreator
import messaging.CleverTapMessageHandler
import messaging.NotificationMessageHandler
import messaging.ServerMessageHandler
import messaging.CombinedNotificationMessageHandler
import intent.IntentCreator
import push.NotificationIntentCreator
import push.PropertiesCreator
import push.PushNotifier
import push.PendingIntentCreator
import android.app.NotificationManager
import android.content.Context
import app.logging.NonFatalLogger
import com.brarato.brarato.notifications.data.NotificationDataSaver
import com.squareup.moshi.Moshi

/**
 * Holds only the context, which is used for the notification service lookup and for building
 * pending intents.
 */
class NotificationModule(private val context: Context) {
    fun provideCleverTapMessageHandler(clevertapPushNotificationInfoSender: CleverTapPushNotificationSender): CleverTapMessageHandler =
        CleverTapMessageHandler(clevertapPushNotificationInfoSender)

    /**
     * All three arguments share one type, so a swapped order still compiles. The internal and
     * browser creators are wrapped together, and the external one is passed alongside that
     * wrapper.
     */
    fun provideIntentCreator(
        internalIntentCreator: IntentCreator,
        browserIntentCreator: IntentCreator,
        externalIntentCreator: IntentCreator
    ): NotificationIntentCreator = NotificationIntentCreator(
        InternalBrowserIntentCreator(
            internalIntentCreator,
            browserIntentCreator
        ),
        externalIntentCreator
    )

    /**
     * Callers receive the combined type wrapping both handlers, with the CleverTap handler passed
     * first.
     */
    fun provideNotificationMessageHandler(
        cleverTapMessageHandler: CleverTapMessageHandler,
        serverMessageHandler: ServerMessageHandler
    ): NotificationMessageHandler = CombinedNotificationMessageHandler(
        cleverTapMessageHandler,
        serverMessageHandler
    )

    fun providePropertiesCreator(): PropertiesCreator = PropertiesCreator()

    /**
     * The `as` cast throws if the lookup yields null or an object of another type.
     */
    fun provideNotificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun providePushNotifier(
        manager: NotificationManager,
        propertiesCreator: PropertiesCreator,
        pendingIntentFromPropertiesCreator: PendingIntentCreator
    ) = PushNotifier(
        manager,
        propertiesCreator,
        pendingIntentFromPropertiesCreator
    )

    fun providePendingIntentCreator(intentCreator: NotificationIntentCreator): PendingIntentCreator =
        PendingIntentCreator(context, intentCreator)

    /**
     * Depends on the push notifier, so it can only be built after the pending-intent and
     * intent-creator chain.
     */
    fun provideServerMessageHandler(
        pushHandler: PushNotifier,
        moshi: Moshi,
        notificationDataFetchWorkStarter: NotificationDataSaver,
        nonFatalLogger: NonFatalLogger
    ): ServerMessageHandler = ServerMessageHandler(
        pushHandler,
        moshi,
        notificationDataFetchWorkStarter,
        nonFatalLogger
    )
}
