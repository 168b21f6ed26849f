package util

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import fragments.FragmentFinder

/** The nearest parent fragment, or else the activity, that is a [type]; null when none is. */
fun <T> Fragment.findClosest(type: Class<T>): T? = FragmentFinder.findFragment(this, type)

/** Like [findClosest], but the screen can't work without it: throws when none is a [type]. */
fun <T> Fragment.findClosestWorthless(type: Class<T>): T = FragmentFinder.find(this, type)

/** A tinted copy of [drawable], or null without one. */
fun tintDrawable(drawable: Drawable?, color: Int): Drawable? =
    drawable?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }
