/*
 * Shows the auth flow's app bar: a toolbar, a step-progress text and a progress bar, inflated
 * through a view binding into this `AppBarLayout`. Callers move it forward with `setStep`, which
 * updates the text and the bar together against the fixed total `STEP_COUNT`. The init block
 * starts it at step 1, and the other methods only change visibility, text color and the toolbar
 * title.
 */
package com.brarato.brarato2.activities.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import app.binding.AuthUserAppBarBinding
import app.res.ResourceIds13
import kotlin.math.roundToInt

class AuthUserAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppBarLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private val binding = AuthUserAppBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts at step 1 of 5, which is 20% progress.
        setStep(1)
    }

    fun getToolbar(): Toolbar = binding.toolbar

    fun setStepTextVisible(visible: Boolean) {
        // The text uses `GONE` but the bar uses `INVISIBLE`, so the hidden bar still keeps its
        // space in the layout.
        binding.stepProgressTextView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setStep(step: Int) {
        binding.stepProgressTextView.text = context.getString(ResourceIds13.stepProgressFormat, step, STEP_COUNT)
        // Progress is the step over `STEP_COUNT` as a percentage. For example, step 3 gives 3 /
        // 5.0 * 100 = 60. Dividing as Double avoids integer division, which would truncate every
        // step below 5 to 0.
        binding.progressBar.setProgressCompat(((step / STEP_COUNT.toDouble()) * 100).roundToInt(), true)
    }

    fun setStepTextColor(@ColorInt color: Int) {
        binding.stepProgressTextView.setTextColor(color)
    }

    fun setTitle(@StringRes titleRes: Int) {
        getToolbar().setTitle(titleRes)
    }

    companion object {
        private const val STEP_COUNT = 5
    }
}
