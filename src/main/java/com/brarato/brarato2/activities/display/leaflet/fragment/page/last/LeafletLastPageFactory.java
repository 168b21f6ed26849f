/*
 * Adapts LastPageFactory to LeafletLastPageViewModel.Factory and exposes one adapter through the
 * Provider returned by provide.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.last;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import app.di.leaflet.LastPageFactory;

import com.brarato.api.model.leaflet.LastPage;

public final class LeafletLastPageFactory implements LeafletLastPageViewModel.Factory {
    private final LastPageFactory delegate;

    LeafletLastPageFactory(final LastPageFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public LeafletLastPageViewModel create(final LastPage lastPage) {
        // The delegate's method is createFor, not create; the LastPage passes through unchanged
        // and its result is returned as is.
        return this.delegate.createFor(lastPage);
    }

    public static Provider<LeafletLastPageViewModel.Factory> provide(final LastPageFactory delegate) {
        return InstanceFactory.create(new LeafletLastPageFactory(delegate));
    }
}
