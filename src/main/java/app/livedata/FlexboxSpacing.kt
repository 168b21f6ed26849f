package app.livedata

import android.graphics.drawable.GradientDrawable
import com.google.android.flexbox.FlexboxLayout

/** Leaves [spacing] px between the items of a row: an empty divider of that width between them. */
fun FlexboxLayout.setHorizontalSpacing(spacing: Int) {
    setDividerDrawableVertical(GradientDrawable().apply { setSize(spacing, 0) })
    setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
}

/** Leaves [spacing] px between the rows: an empty divider of that height between them. */
fun FlexboxLayout.setVerticalSpacing(spacing: Int) {
    setDividerDrawableHorizontal(GradientDrawable().apply { setSize(0, spacing) })
    setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
}
