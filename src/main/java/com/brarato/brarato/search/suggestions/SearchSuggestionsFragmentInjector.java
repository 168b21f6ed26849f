/*
 * Static setters that give a SearchSuggestionsFragment its three dependencies by writing its
 * fields directly. Each call replaces the current field value, and the shown code imposes no order
 * among them.
 */
package com.brarato.brarato.search.suggestions;

import deeplink.DeepLinkActivityStarter;

import shadow.ScrollTopShadowAppender;

public final class SearchSuggestionsFragmentInjector {
    public static void injectFirst(
            final SearchSuggestionsFragment instance, final DeepLinkActivityStarter first) {
        instance.deepLinkActivityStarter = first;
    }

    public static void injectSecond(
            final SearchSuggestionsFragment instance, final ScrollTopShadowAppender second) {
        instance.scrollTopShadowAppender = second;
    }

    public static void injectThird(
            final SearchSuggestionsFragment instance, final SearchSuggestionsViewModel.Factory third) {
        // Stores a factory, so the view model is made later through its create call.
        instance.viewModelFactory = third;
    }
}
