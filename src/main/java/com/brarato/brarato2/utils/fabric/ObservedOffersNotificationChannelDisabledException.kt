/*
 * Exception carrying just the push id as message, without a cause.
 */
package com.brarato.brarato2.utils.fabric

class ObservedOffersNotificationChannelDisabledException(pushId: String) : Exception(pushId)
