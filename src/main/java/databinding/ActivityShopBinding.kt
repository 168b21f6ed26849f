/*
 * Wraps the inflated shop layout and looks up each named child once, when the binding is built, so
 * callers reach the views through these fields instead of searching the tree.
 */
package databinding

import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarato.brarato2.R
import com.brarato.brarato2.views.StandardErrorView
import com.brarato.brarato2.views.searchinput.SearchInputView

/** Binds the activity_shop layout: the shop screen's views. */
class ActivityShopBinding private constructor(val root: FrameLayout) {
    /**
     * Each lookup throws when its id is missing, so a layout that lacks any of these views fails
     * in bind rather than later.
     */
    val header: FrameLayout = ViewCompat.requireViewById<FrameLayout>(root, R.id.header)
    val searchInput: SearchInputView = ViewCompat.requireViewById<SearchInputView>(root, R.id.search_input)
    val notificationBanner: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.notification_banner)
    val fetchStatus: TextView = ViewCompat.requireViewById<TextView>(root, R.id.fetch_status)
    val refreshLayout: SwipeRefreshLayout = ViewCompat.requireViewById<SwipeRefreshLayout>(root, R.id.refresh_layout)
    val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler_view)
    val errorView: StandardErrorView = ViewCompat.requireViewById<StandardErrorView>(root, R.id.error_view)
    val loading: ProgressBar = ViewCompat.requireViewById<ProgressBar>(root, R.id.loading)
    val footer: FrameLayout = ViewCompat.requireViewById<FrameLayout>(root, R.id.footer)
    val favouritesTutorial: TextView = ViewCompat.requireViewById<TextView>(root, R.id.favourites_tutorial)

    companion object {
        // Inflated without a parent and left unattached; the caller adds root itself, for example
        // with setContentView.
        fun inflate(inflater: LayoutInflater): ActivityShopBinding =
            bind(inflater.inflate(R.layout.activity_shop, null, false))

        // The cast throws when the root view is not a FrameLayout.
        fun bind(view: View): ActivityShopBinding = ActivityShopBinding(view as FrameLayout)
    }
}
