/*
 * Starts the shopping list caller and the share starter when the lifecycle starts, and stops both
 * when it stops, each time with the caller first.
 */
package appstartup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListShareStarter
import javax.inject.Provider
import shoppinglist.ShoppingListCaller

internal class ShoppingListShareObserver(
        private val caller: Provider<ShoppingListCaller>,
        private val shoppingListShareStarter: Provider<ShoppingListShareStarter>
) : DefaultLifecycleObserver {

    /**
     * Providers are resolved lazily on the first callback and cached, so later start and stop
     * calls reach the same two instances.
     */
    private val lazyCaller = lazy { caller.get() }
    private val lazyShoppingListShareStarter = lazy { shoppingListShareStarter.get() }

    private val callerValue: ShoppingListCaller get() = lazyCaller.value
    private val shoppingListShareStarterValue: ShoppingListShareStarter get() = lazyShoppingListShareStarter.value

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        callerValue.start()
        shoppingListShareStarterValue.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        callerValue.stop()
        shoppingListShareStarterValue.stop()
    }
}
