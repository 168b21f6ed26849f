package app.challenge.factory

import util.ChallengeSummaryViewDrawer
import util.ChallengeTooltipViewDrawer

/**
 * Factory for creating ChallengeViewDrawer implementations.
 * Uses reflection to load the implementation classes at runtime.
 */
internal class ChallengeViewDrawerFactory {

    /**
     * A new drawer is created on every call. The class needs an accessible no-argument constructor
     * or this throws.
     */
    fun createChallengeSummaryViewDrawer(): ChallengeSummaryViewDrawer {
        val clazz = Class.forName(CHALLENGE_SUMMARY_DRAWER)
        return clazz.getDeclaredConstructor().newInstance() as ChallengeSummaryViewDrawer
    }

    fun createChallengeTooltipViewDrawer(): ChallengeTooltipViewDrawer {
        // Load ChallengeTooltipViewDrawerImpl via reflection
        val clazz = Class.forName(CHALLENGE_TOOLTIP_DRAWER)
        return clazz.getDeclaredConstructor().newInstance() as ChallengeTooltipViewDrawer
    }

    /**
     * Both names must match the implementation classes exactly, because a mismatch fails only at
     * runtime.
     */
    private companion object {
        // Full qualified names for reflection
        const val CHALLENGE_SUMMARY_DRAWER =
            "com.brarato.dortavia.challenge.screens.summary.viewdrawer.ChallengeSummaryViewDrawerImpl"
        const val CHALLENGE_TOOLTIP_DRAWER =
            "com.brarato.dortavia.challenge.screens.summary.viewdrawer.ChallengeTooltipViewDrawerImpl"
    }
}
