/*
 * FavoritesActivity gets its fields through inject. builder() returns DaggerFavoritesComponent's
 * builder, which needs an AppComponent and may take a FavoritesModule before build.
 */
package com.brarato.brarato2.favorites.standard

import app.di.AppComponent
import dagger.Component
import favorites.FavoritesModule

/** The favourites screen's graph: the app's bindings plus [FavoritesModule]. */
@Component(dependencies = [AppComponent::class], modules = [FavoritesModule::class])
interface FavoritesComponent {
    fun inject(activity: FavoritesActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun module(module: FavoritesModule): Builder
        fun build(): FavoritesComponent
    }

    companion object {
        fun builder(): Builder = DaggerFavoritesComponent.builder()
    }
}
