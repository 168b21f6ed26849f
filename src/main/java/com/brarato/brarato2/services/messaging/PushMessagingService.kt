package com.brarato.brarato2.services.messaging

import app.di.ComponentProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import di.notifications.NotificationModule
import messaging.NotificationMessageHandler
import javax.inject.Inject

/**
 * The app's push messages: FCM hands each one here, and the notification handlers (CleverTap's, then the
 * server's: a visible push or a silent one whose data is fetched) take its data.
 */
class PushMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationMessageHandler: NotificationMessageHandler

    override fun onCreate() {
        super.onCreate()
        ComponentProvider.get(this).createSubcomponent(NotificationModule(this)).inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        notificationMessageHandler.handle(message.data)
    }
}
