/*
 * Static setters for a LeafletEndPageFragment: two set ready dependencies directly and one sets a
 * Provider of the view-model factory. Each replaces the current field value.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page;

import theme.ThemeDefinition;

import javax.inject.Provider;

import pageimage.BucketResolver;

public final class LeafletEndPageFragmentInjector {
    public static void injectFirst(
            final LeafletEndPageFragment instance, final BucketResolver first) {
        instance.bucketResolver = first;
    }

    public static void injectSecond(
            final LeafletEndPageFragment instance, final ThemeDefinition second) {
        instance.themeDefinition = second;
    }

    public static void injectProviderFactory(
            final LeafletEndPageFragment instance, final Provider<LeafletEndPageViewModel.Factory> factoryProvider) {
        // A factory taken from this Provider builds view models from an EndPage.
        instance.factoryProvider = factoryProvider;
    }
}
