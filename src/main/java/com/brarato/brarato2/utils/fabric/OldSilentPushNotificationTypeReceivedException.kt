/*
 * Exception whose message is the data string exactly as given.
 */
package com.brarato.brarato2.utils.fabric

class OldSilentPushNotificationTypeReceivedException(data: String) : Exception(data)
