package com.brarato.brarato2.views

import android.content.Context
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/** Hides the badge button while the feed scrolls down and shows it again on scrolling up. */
class FloatingActionButtonWithBadgeScrollBehavior(context: Context) :
    HideBottomViewOnScrollBehavior<FloatingActionButtonWithBadge>(context, null)
