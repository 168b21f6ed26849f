/*
 * Reports whether the forced pending theme is the one now in use by comparing theme ids; with no
 * current theme the answer is false.
 */
package app.main2

import com.brarato.brarato2.services.theme.AppThemeManager

class ForceThemeChecker(private val themeManager: AppThemeManager) {
    fun isForceThemeApplied(): Boolean {
        val currentThemeId = themeManager.currentTheme?.id
        val forcedPendingThemeId = themeManager.getForcedPendingTheme()?.themeInfo?.id
        return currentThemeId != null && forcedPendingThemeId == currentThemeId
    }
}
