package com.brarato.brarato2.activities.splash

/**
 * Where the splash goes once it is done.
 */
sealed class SplashNavigationEvent {
    object Main : SplashNavigationEvent()
    object Onboarding : SplashNavigationEvent()
}
