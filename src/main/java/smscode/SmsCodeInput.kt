package smscode

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The SMS code field: an edit text in an outlined box whose outline and fill take the theme's colours. */
class SmsCodeInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    private val box = GradientDrawable().apply { cornerRadius = 8 * resources.displayMetrics.density }

    init {
        background = box
    }

    fun setFieldColor(color: Int) = box.setStroke(Math.round(resources.displayMetrics.density), color)

    fun setFieldBgColor(color: Int) = box.setColor(color)
}
