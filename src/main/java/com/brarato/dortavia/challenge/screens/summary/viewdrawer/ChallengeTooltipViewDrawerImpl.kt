/*
 * Implements ComposableContent by rendering ChallengeTooltipView, which receives no parameters
 * from the caller.
 */
package com.brarato.dortavia.challenge.screens.summary.viewdrawer

import androidx.compose.runtime.Composable
import app.challenge3.ComposableContent
import challenge.summary.ChallengeTooltipView

class ChallengeTooltipViewDrawerImpl : ComposableContent {

    @Composable
    override fun render() {
        ChallengeTooltipView()
    }
}
