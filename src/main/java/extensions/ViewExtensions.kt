package extensions

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** A list nested in a scrolling list leaves the scrolling to its parent. */
fun RecyclerView.configureNestedScrolling() {
    isNestedScrollingEnabled = false
}

fun Intent.getLongExtraOrNull(key: String): Long? =
    if (hasExtra(key)) getLongExtra(key, 0L) else null

/** Runs [block] while the owner is at least started, restarting it on each start. */
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

/** Goes back as the system back button would. */
fun androidx.activity.ComponentActivity.navigateBack() = onBackPressedDispatcher.onBackPressed()

/** Runs [block] while the fragment's view is at least STARTED, restarting it on each return. */
fun androidx.fragment.app.Fragment.launchAndRepeatWithViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.launchOnLifecycle(block)

/**
 * Positions from the first to the last visible item, or null before anything is laid out; behind a
 * HeaderFooterAdapter, positions among its wrapped adapter's items (headers and footers left out).
 */
fun RecyclerView.visibleItemsRange(): IntRange? {
    val manager = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return null
    val first = manager.findFirstVisibleItemPosition()
    if (first == RecyclerView.NO_POSITION) return null
    val range = first..manager.findLastVisibleItemPosition()
    return (adapter as? headerfooter.HeaderFooterAdapter<*, *>)?.innerPositions(range) ?: range
}

/** The dimension resource [dimenRes] in pixels. */
fun androidx.fragment.app.Fragment.dimension(dimenRes: Int): Float = resources.getDimension(dimenRes)

/** The screen's background variant: its orientation, which [theme.ThemeDefinition.createBackground] draws for. */
fun android.content.Context.backgroundVariant(): Int = resources.configuration.orientation
