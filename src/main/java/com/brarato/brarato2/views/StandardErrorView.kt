package com.brarato.brarato2.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import res.R
import theme.AppTheme
import java.io.IOException

/**
 * The error view shown in place of a screen's content; a click on it retries. The screens that set
 * its message and colours are not in the build yet, and their calls disagree in form.
 */
class StandardErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val message: TextView by lazy {
        TextView(context).apply { gravity = Gravity.CENTER }.also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
    }

    /** Tells what went wrong: no connection for an I/O failure, a general problem otherwise. */
    fun setError(t: Throwable?, theme: AppTheme) {
        applyColors(theme)
        setProblemFromThrowable(t)
    }

    fun applyColors(theme: AppTheme) {
        setBackgroundColor(theme.backgroundColor())
        message.setTextColor(theme.textColor())
    }

    fun setProblemFromThrowable(t: Throwable?) {
        message.setText(if (t is IOException) R.string.error_view_no_connection else R.string.error_view_general)
    }

    /** Tells that what the screen shows does not exist, in the screen's own words. */
    fun setElementNotExistsProblem(@StringRes text: Int) {
        message.setText(text)
    }
}
