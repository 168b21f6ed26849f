/*
 * Collects the app's Compose text styles, each with a default size and weight, so AppTypography()
 * is a full set and copy(...) can replace single styles. AppTheme provides an instance through
 * LocalAppTypography, and composables without a provider get the defaults. Several entries carry
 * the same values, such as body and bodyText at 14 sp, yet stay separate fields so each can be
 * changed alone.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles the app's composables read through [LocalAppTypography].
 */
@Immutable
data class AppTypography(
    val header: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val sectionTitle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val bodyText: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val label: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val badge: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
    val alerts: TextStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium),
    val counterLabel: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold),
    val pageNumber: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val priceText: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val priceCentsText: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val input: TextStyle = TextStyle(fontSize = 16.sp),
    val helper: TextStyle = TextStyle(fontSize = 12.sp),
    val b2: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val c2: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val c3: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val c4: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val d4: TextStyle = TextStyle(fontSize = 12.sp),
)

/**
 * A static local: a new value recomposes everything under its provider rather than tracking
 * individual reads. The lambda runs only when nothing provides a value.
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
