package app.binding

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.R

/** Binds partial_ads_container: the outer ad container and the container the ad view goes in. */
class AdsContainerBinding private constructor(
    val root: ConstraintLayout,
    val outerContainerAds: ConstraintLayout,
    val containerAds: ViewGroup,
) {
    companion object {
        fun bind(rootView: View): AdsContainerBinding =
            AdsContainerBinding(rootView as ConstraintLayout, rootView, rootView.requireViewById(R.id.container_ads))
    }
}
