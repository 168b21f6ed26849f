/*
 * Carries no message or cause, so only its type tells it apart.
 */
package com.brarato.brarato.notifications.data

class EmptyRequestSilentPushTypesException : Exception()
