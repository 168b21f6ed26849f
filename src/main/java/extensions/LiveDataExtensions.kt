package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands every value the live data takes (null included) to [onChange] while [owner] is active. */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) {
    observe(owner) { value -> onChange(value) }
}
