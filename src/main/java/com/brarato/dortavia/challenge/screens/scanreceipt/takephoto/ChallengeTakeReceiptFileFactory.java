/*
 * Adapts ChallengeTakeReceiptFileCreator to ChallengeTakeReceiptFileViewModel.Factory: create
 * takes no arguments and returns the creator's view model. provide wraps one adapter in an
 * InstanceFactory, so each get on the returned Provider yields that same adapter.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.takephoto;

import takephoto.ChallengeTakeReceiptFileCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChallengeTakeReceiptFileFactory implements ChallengeTakeReceiptFileViewModel.Factory {
    private final ChallengeTakeReceiptFileCreator delegate;

    ChallengeTakeReceiptFileFactory(final ChallengeTakeReceiptFileCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public ChallengeTakeReceiptFileViewModel create() {
        return this.delegate.create();
    }

    public static Provider<ChallengeTakeReceiptFileViewModel.Factory> provide(final ChallengeTakeReceiptFileCreator delegate) {
        return InstanceFactory.create(new ChallengeTakeReceiptFileFactory(delegate));
    }
}
