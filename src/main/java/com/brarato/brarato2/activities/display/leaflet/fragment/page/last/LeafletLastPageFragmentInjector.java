/*
 * Static setters for a LeafletLastPageFragment: the theme is set as a ready object and the
 * view-model factory as a Provider, so the factory itself is only obtained when get is called on
 * it.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.last;

import theme.ThemeDefinition;

import javax.inject.Provider;

public final class LeafletLastPageFragmentInjector {
    public static void injectFirst(
            final LeafletLastPageFragment instance, final ThemeDefinition first) {
        instance.themeDefinition = first;
    }

    public static void injectProviderFactory(
            final LeafletLastPageFragment instance,
            final Provider<LeafletLastPageViewModel.Factory> factoryProvider) {
        instance.factoryProvider = factoryProvider;
    }
}
