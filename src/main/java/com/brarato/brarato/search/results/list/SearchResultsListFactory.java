/*
 * Adapts a SearchResultsListViewModelCreator to the SearchResultsListViewModel.Factory interface
 * and exposes it through a Provider. provide wraps one adapter instance, so every caller of that
 * Provider shares it. Each create call forwards the SavedStateHandle unchanged to the creator and
 * returns its view model.
 */
package com.brarato.brarato.search.results.list;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import search.results.list.SearchResultsListViewModelCreator;

public final class SearchResultsListFactory implements SearchResultsListViewModel.Factory {
    private final SearchResultsListViewModelCreator delegate;

    SearchResultsListFactory(final SearchResultsListViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public SearchResultsListViewModel create(final SavedStateHandle savedStateHandle) {
        return this.delegate.create(savedStateHandle);
    }

    public static Provider<SearchResultsListViewModel.Factory> provide(final SearchResultsListViewModelCreator delegate) {
        return InstanceFactory.create(new SearchResultsListFactory(delegate));
    }
}
