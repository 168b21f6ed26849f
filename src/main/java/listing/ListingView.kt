/*
 * A FrameLayout that adds nothing to its parent's behaviour.
 */
package listing

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ListingView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
