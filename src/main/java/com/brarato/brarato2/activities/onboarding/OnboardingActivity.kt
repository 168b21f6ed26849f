/*
 * The view model's state holds the current screen, and OnboardingContent draws its title and one
 * button. A tap goes to onCtaClick, which either completes the screen at once or first runs its
 * step, the favourites picker or a permission request, and completes it when that returns.
 * Completing sends CtaButtonClicked to the view model, which moves on; its Completed event,
 * collected while started, opens the main screen and ends this one.
 */
package com.brarato.brarato2.activities.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import kotlinx.coroutines.launch
import onboarding.OnboardingScreen
import theme.AppTheme
import theme.LocalAppColors

/**
 * Shows the onboarding screens the view model picks, one at a time; once none is left, opens the
 * main screen.
 */
class OnboardingActivity : AppCompatActivity() {

    /**
     * Made by the application's factory and kept across recreation, so the current screen survives
     * rotation.
     */
    private val viewModel: OnboardingViewModel by viewModels { (application as BlixApplication).viewModelFactory }

    // A permission screen asks its permission; the answer, either way, completes the screen.
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onScreenDone() }

    // The favourites screen lets the user pick shops in the favourites picker; coming back completes it.
    private val favouritesPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScreenDone() }

    /**
     * Every screen ends here; the view model decides what follows.
     */
    private fun onScreenDone() = viewModel.onEvent(OnboardingScreenEvent.CtaButtonClicked)

    /** The screen's own step: terms are accepted by the tap itself. */
    private fun onCtaClick(screen: OnboardingScreen) = when (screen) {
        OnboardingScreen.TermsAndPrivacyPolicy -> onScreenDone()
        is OnboardingScreen.Favourites -> favouritesPicker.launch(Intent(this, FavoritesActivity::class.java))
        // Fine and coarse location are asked in one request.
        OnboardingScreen.Permission.Location ->
            permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        OnboardingScreen.Permission.Notifications ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionRequest.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            } else {
                onScreenDone()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Collected only while the lifecycle is at least started.
                val state by viewModel.state.collectAsStateWithLifecycle()
                // With no screen, nothing is drawn.
                state.screen?.let { screen ->
                    OnboardingContent(screen) { onCtaClick(screen) }
                }
            }
        }
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so navigation never runs
            // from a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        OnboardingEvent.Completed -> {
                            MainActivity.start(this@OnboardingActivity)
                            // finish takes onboarding off the back stack, so back from the main
                            // screen does not return here.
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OnboardingActivity::class.java))
        }
    }
}

@Composable
private fun OnboardingContent(screen: OnboardingScreen, onCtaClick: () -> Unit) {
    val colors = LocalAppColors.current
    // The when covers every screen kind, so a new kind does not compile until it gets a title.
    val title = when (screen) {
        OnboardingScreen.TermsAndPrivacyPolicy -> R.string.onboarding_terms_title
        is OnboardingScreen.Favourites -> R.string.onboarding_favourites_title
        OnboardingScreen.Permission.Location -> R.string.onboarding_location_title
        OnboardingScreen.Permission.Notifications -> R.string.onboarding_notifications_title
    }
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(title), color = colors.primaryText, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        // All screens share one button label; its tap runs the screen's step.
        Button(onClick = onCtaClick) { Text(stringResource(R.string.onboarding_cta)) }
    }
}
