package binding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The challenge view that ChallengeComponent injects. The tree holds only its name there, so it is
 * the plainest view that injection needs: an empty container.
 */
class ChallengeBindingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
