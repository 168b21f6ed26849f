/*
 * Exception with the push id as its entire message and no cause.
 */
package com.brarato.brarato2.utils.fabric

class SentTelvaVoNotificationWithoutConsentToNotificationException(pushId: String) :
    Exception(pushId)
