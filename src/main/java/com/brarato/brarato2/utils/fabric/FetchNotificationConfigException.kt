/*
 * Exception that only wraps a cause and exposes it through the overridden cause property.
 */
package com.brarato.brarato2.utils.fabric

class FetchNotificationConfigException(override val cause: Throwable) : Exception(cause)
