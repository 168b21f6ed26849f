/*
 * Holds the inflated FrameLayout root and finds its ComposeView once, at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.brarato.brarato2.R

/** Binds the activity_challenge_introduction layout: the screen's compose host. */
class ActivityChallengeIntroductionBinding private constructor(val root: FrameLayout) {
    /**
     * requireViewById throws when the layout has no compose_view, so a broken layout fails at bind
     * time.
     */
    val composeView: ComposeView = ViewCompat.requireViewById(root, R.id.compose_view)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityChallengeIntroductionBinding =
            bind(inflater.inflate(R.layout.activity_challenge_introduction, null, false))

        // The cast throws ClassCastException when the root is not a FrameLayout.
        fun bind(view: View): ActivityChallengeIntroductionBinding = ActivityChallengeIntroductionBinding(view as FrameLayout)
    }
}
