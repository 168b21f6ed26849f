package com.brarato.brarato2.activities.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brarato.brarato2.R
import theme.LocalAppColors

/**
 * What stays on screen after the system splash has left, until the next screen opens: a progress
 * indicator, and a note once loading takes long. Nothing is drawn while the system splash is up.
 */
@Composable
fun SplashContent(isExitAnimationFinished: Boolean, isLoadingInfoVisible: Boolean) {
    if (!isExitAnimationFinished) return
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        if (isLoadingInfoVisible) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.splash_loading_info),
                color = colors.primaryText,
                textAlign = TextAlign.Center
            )
        }
    }
}
