/*
 * Dagger component that injects ShopActivity from ShopModule's bindings and those AppComponent
 * exposes.
 */
package shopcomponent

import app.di.AppComponent
import com.brarato.brarato2.activities.shop.ShopActivity
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [ShopModule::class])
interface ShopComponent {
    fun inject(activity: ShopActivity)
}
