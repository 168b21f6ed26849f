package app.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] each time the fragment's view is started, cancelling it when the view stops. */
fun observeWhenStarted(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}
