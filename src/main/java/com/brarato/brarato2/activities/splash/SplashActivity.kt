/*
 * Routes app launch: shows a splash screen, waits for SplashViewModel to pick a destination, then
 * opens the main or onboarding screen and finishes itself. onCreate uses either the AndroidX
 * SplashScreen or a themed fallback. In both cases the view model is told when the splash is done.
 * Compose draws the view model's state, and a LiveData event triggers navigation.
 */
package com.brarato.brarato2.activities.splash

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.res.ResourceIds14
import base.BaseActivity
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.onboarding.OnboardingActivity
import com.brarato.brarato2.application.BlixApplication
import dagger.android.AndroidInjection
import deeplink.DeeplinkMatcher
import com.brarato.brarato2.activities.splash.SplashContent
import theme.AppTheme

class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModels { (application as BlixApplication).viewModelFactory }

    /**
     * This is null unless DeeplinkMatcher accepts the launch intent, so a plain launcher start
     * passes no Uri to the view model or to MainActivity.
     */
    private val intentData: Uri?
        get() = if (DeeplinkMatcher.isDeeplink(intent)) intent.data else null

    // Android 12 / 12L and OPPO devices on Android 13 skip the SplashScreen API
    private fun shouldUseNativeSplash(): Boolean {
        val currentSdk = Build.VERSION.SDK_INT
        // && binds tighter than ||, so the manufacturer check applies only to API 33, while APIs
        // 31 and 32 match on any device.
        return currentSdk == 33 && Build.MANUFACTURER == "oppo" ||
            currentSdk == 31 ||
            currentSdk == 32
    }

    private fun setupSplashScreen() {
        installSplashScreen().setOnExitAnimationListener { splashScreenViewProvider ->
            viewModel.onSplashExitAnimationFinished()
            splashScreenViewProvider.remove()
        }
    }

    private fun observeNavigation() {
        viewModel.navigationEvent
            .observe(this) { fetchStatus ->
                when (fetchStatus) {
                    SplashNavigationEvent.Main -> MainActivity.start(this, intentData)
                    SplashNavigationEvent.Onboarding -> OnboardingActivity.start(this)
                }

                // Finishing after either start keeps the splash screen out of the back stack.
                finish()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both branches inject before super.onCreate(). installSplashScreen and setTheme must also
        // come before it so the window picks them up.
        if (shouldUseNativeSplash()) {
            AndroidInjection.inject(this)
            setTheme(ResourceIds14.appTheme)
            // No exit-animation listener exists in this branch, so the flag is set directly;
            // otherwise splashExitAnimationFinished would never become true.
            viewModel.onSplashExitAnimationFinished()
        } else {
            setupSplashScreen()
            AndroidInjection.inject(this)
        }

        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme {
                // These values are collected only while the activity's lifecycle is at least
                // STARTED.
                val isExitAnimationFinished by viewModel.splashExitAnimationFinished.collectAsStateWithLifecycle()
                val isLoadingInfoVisible by viewModel.loadingInfoVisibility.collectAsStateWithLifecycle()
                SplashContent(isExitAnimationFinished, isLoadingInfoVisible)
            }
        }
        observeNavigation()
        // The first argument is true only on a fresh start, because after recreation (rotation,
        // for example) savedInstanceState is non-null; this lets the view model tell the two
        // apart.
        viewModel.startSplash(savedInstanceState == null, intentData)
    }
}
