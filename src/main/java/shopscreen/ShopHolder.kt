/*
 * Wraps the shop screen's layout binding. It exposes the main views, applies theme colours, and
 * switches which one of the list, loading and error views is visible. It also shows the fetch
 * status, the notification prompt and the favourites tutorial. A layout listener, added at
 * construction, caps the header's height at the value given to setMaxAdHeight, which starts
 * unlimited.
 */
package shopscreen

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.core.view.doOnLayout
import com.brarato.api.model.brand.CoilResource
import com.brarato.brarato2.R
import compose.components.EncouragementView
import databinding.ActivityShopBinding
import fetchstatus.FetchStatus
import mainfeed.NotificationPermissionPromptState
import theme.ThemeDefinition

/**
 * The shop screen's views. One of content (the list), loading and error shows at a time; the
 * notification prompt, the fetch status and the favourites tutorial show above the list.
 */
class ShopHolder(private val binding: ActivityShopBinding) {

    val searchInput = binding.searchInput
    val recyclerView = binding.recyclerView
    val refreshLayout = binding.refreshLayout
    val errorView = binding.errorView
    val header: ViewGroup = binding.header
    val footer: ViewGroup = binding.footer

    /**
     * Theme colours are set once here; showFetchStatus sets the status text colour again on each
     * call.
     */
    fun applyTheme(appTheme: ThemeDefinition) {
        binding.root.setBackgroundColor(appTheme.backgroundColor())
        recyclerView.setBackgroundColor(appTheme.listTheme().backgroundColor())
        refreshLayout.setColorSchemeColors(appTheme.accentColor)
        binding.fetchStatus.setTextColor(appTheme.secondaryTextColor)
        binding.favouritesTutorial.setBackgroundColor(appTheme.selectMoreColor)
        binding.favouritesTutorial.setTextColor(appTheme.textPalette.title)
    }

    internal fun bind(
        notificationBanner: State<NotificationPermissionPromptState>,
        onAccept: () -> Unit,
        onDecline: () -> Unit,
    ) {
        // The Compose content reads the State's value, so a new prompt state redraws the banner; a
        // hidden state or one without a model draws nothing.
        binding.notificationBanner.setContent {
            val promptState = notificationBanner.value
            val model = promptState.model
            if (promptState.isVisible && model != null) {
                EncouragementView(
                    title = model.title,
                    description = model.message,
                    icon = CoilResource.ImageUrl(model.image.url),
                    secondaryButtonText = model.secondaryLabel,
                    positiveButtonText = model.primaryLabel,
                    onSecondaryButtonClick = onDecline,
                    onPositiveButtonClick = onAccept,
                )
            }
        }
    }

    fun showContent() = show(refreshLayout)

    fun showLoading() = show(binding.loading)

    fun showError() = show(errorView)

    /**
     * Unlike showContent, this also forces the list itself visible, which show leaves alone.
     */
    fun showLeafletList() {
        show(refreshLayout)
        recyclerView.visibility = View.VISIBLE
    }

    fun showFetchStatus(appTheme: ThemeDefinition, fetchStatus: FetchStatus) {
        val status = binding.fetchStatus
        status.setTextColor(appTheme.secondaryTextColor)
        when (fetchStatus) {
            FetchStatus.Loading -> status.setText(R.string.shop_fetch_loading)
            FetchStatus.Error -> status.setText(R.string.shop_fetch_error)
            FetchStatus.Idle, FetchStatus.Success -> Unit
        }
        // Example: Loading shows the loading text; Idle hides the status view and leaves the
        // earlier text in it.
        status.visibility = if (fetchStatus == FetchStatus.Loading || fetchStatus == FetchStatus.Error) View.VISIBLE else View.GONE
        // Any state but Loading ends the pull-to-refresh spinner, so a finished or failed fetch
        // stops it.
        if (fetchStatus != FetchStatus.Loading) refreshLayout.isRefreshing = false
    }

    fun setOnRefreshListener(onRefresh: () -> Unit) {
        refreshLayout.setOnRefreshListener { onRefresh() }
    }

    /**
     * Int.MAX_VALUE means there is no cap until setMaxAdHeight is called.
     */
    private var maxAdHeight = Int.MAX_VALUE

    init {
        // Example: with a cap of 300, a header laid out 420 pixels tall gets a layout height of
        // 300, and setting its params lays it out again within the cap.
        header.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ ->
            if (bottom - top > maxAdHeight) view.layoutParams = view.layoutParams.apply { height = maxAdHeight }
        }
    }

    /** The ad header grows no taller than [maxHeight] pixels. */
    fun setMaxAdHeight(maxHeight: Int) {
        maxAdHeight = maxHeight
        // Asks for a new layout so the listener checks the current header against the new cap.
        header.requestLayout()
    }

    /** Shows the tutorial until it is tapped; the tap calls [onDismiss]. */
    fun showFavouritesTutorial(onDismiss: () -> Unit) {
        val tutorial = binding.favouritesTutorial
        tutorial.visibility = View.VISIBLE
        tutorial.setOnClickListener {
            tutorial.visibility = View.GONE
            onDismiss()
        }
    }

    /** Runs [block] once the list has been laid out (at once when it already is). */
    fun runAfterLayout(block: () -> Unit) {
        recyclerView.doOnLayout { block() }
    }

    /**
     * Exactly one of the three views is made visible, matched by identity; a view that is none of
     * them hides all three.
     */
    private fun show(view: View) {
        listOf(refreshLayout, binding.loading, errorView).forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }
}
