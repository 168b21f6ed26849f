package app.livedata

import android.content.res.Resources

/** A tablet is a screen at least 600dp wide on its shortest side. */
fun Resources.isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600
