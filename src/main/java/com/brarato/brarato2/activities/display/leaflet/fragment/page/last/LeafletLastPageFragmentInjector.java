package com.brarato.brarato2.activities.display.leaflet.fragment.page.last;

import theme.ThemeDefinition;

import inject.InstanceProvider;

/**
 * Static setters for LeafletLastPageFragment. The view-model factory arrives wrapped in an
 * InstanceProvider.
 */
public final class LeafletLastPageFragmentInjector {
    public static void injectFirst(
            final LeafletLastPageFragment instance, final ThemeDefinition first) {
        instance.themeDefinition = first;
    }

    public static void injectProviderFactory(
            final LeafletLastPageFragment instance,
            final InstanceProvider<LeafletLastPageViewModel.Factory> factoryProvider) {
        instance.factoryProvider = factoryProvider;
    }
}
