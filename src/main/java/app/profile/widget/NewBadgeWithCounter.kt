/*
 * Draws a rounded badge in the theme's primary color that holds a pluralized new-notifications
 * label. It draws nothing when the count is zero or negative.
 */
package app.profile.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.brarato.brarato2.R
import textstyle.toUpperCaseWhenAvailable
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun NewBadgeWithCounter(number: Int) {
    // For 0 or a negative count nothing is emitted, so callers need no visibility check of their
    // own.
    if (number > 0) {
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(LocalAppColors.current.primary)
        ) {
            // The count only picks the plural form, since the empty array passes no format
            // arguments. The label is uppercased in code and the style is also passed through
            // toUpperCaseWhenAvailable.
            Text(
                text = pluralStringResource(R.plurals.newNotifications, number, *emptyArray<Any>()).uppercase(),
                color = LocalAppColors.current.onPrimary,
                style = LocalAppTypography.current.alerts.toUpperCaseWhenAvailable(),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }
}
