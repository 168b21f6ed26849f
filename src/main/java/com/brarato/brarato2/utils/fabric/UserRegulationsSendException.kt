/*
 * The message names the failed id; the given throwable is kept as its cause.
 */
package com.brarato.brarato2.utils.fabric

class UserRegulationsSendException(rawId: Int, throwable: Throwable) : Exception("User regulations send failed for id: $rawId", throwable)
