/*
 * Adapts a SearchSuggestionsViewModelCreator to SearchSuggestionsViewModel.Factory and hands it
 * out through a Provider built by provide. create takes no arguments and returns whatever the
 * creator builds, and the Provider returns the same adapter on every get.
 */
package com.brarato.brarato.search.suggestions;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import suggestions.SearchSuggestionsViewModelCreator;

public final class SearchSuggestionsFactory implements SearchSuggestionsViewModel.Factory {
    private final SearchSuggestionsViewModelCreator delegate;

    SearchSuggestionsFactory(final SearchSuggestionsViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public SearchSuggestionsViewModel create() {
        return this.delegate.create();
    }

    public static Provider<SearchSuggestionsViewModel.Factory> provide(final SearchSuggestionsViewModelCreator delegate) {
        return InstanceFactory.create(new SearchSuggestionsFactory(delegate));
    }
}
