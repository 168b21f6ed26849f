package com.brarato.brarato2.views.customloader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's loading indicator, shown while a screen waits for its content: a plain indeterminate progress bar. */
class BlixCustomLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
