/*
 * Adapts LeafletEndPageViewModelCreator to LeafletEndPageViewModel.Factory, so a view model is
 * built for a given EndPage by forwarding that page to the creator. provide wraps one adapter in
 * an InstanceFactory, and every get on the returned Provider yields that same adapter.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import endpage.LeafletEndPageViewModelCreator;

import com.brarato.api.model.leaflet.pages.EndPage;

public final class LeafletEndPageFactory implements LeafletEndPageViewModel.Factory {
    private final LeafletEndPageViewModelCreator delegate;

    LeafletEndPageFactory(final LeafletEndPageViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public LeafletEndPageViewModel create(final EndPage page) {
        return this.delegate.create(page);
    }

    public static Provider<LeafletEndPageViewModel.Factory> provide(final LeafletEndPageViewModelCreator delegate) {
        return InstanceFactory.create(new LeafletEndPageFactory(delegate));
    }
}
