package app.livedata

import com.google.android.material.appbar.AppBarLayout

/** True when the app bar is scrolled fully up (its offset equals its total scroll range). */
val AppBarLayout.isCollapsed: Boolean
    get() = top + totalScrollRange <= 0
