/*
 * Builds ChallengeReceiptFilePreviewViewModel instances by handing the launch file source and
 * image file path to a ReceiptPreviewPresenterCreator, and publishes one such builder through a
 * Provider.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.preview;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource;

import receiptpreview.ReceiptPreviewPresenterCreator;

/**
 * Adapts ReceiptPreviewPresenterCreator to ChallengeReceiptFilePreviewViewModel.Factory.
 */
public final class ChallengeReceiptPreviewFactory implements ChallengeReceiptFilePreviewViewModel.Factory {
    private final ReceiptPreviewPresenterCreator delegate;

    ChallengeReceiptPreviewFactory(final ReceiptPreviewPresenterCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public ChallengeReceiptFilePreviewViewModel create(
            final ChallengeFileSource launchFileSource,
            final String imageFilePath
    ) {
        // Both arguments pass through in the same order and unchecked, so a null path reaches the
        // creator as is.
        return this.delegate.create(launchFileSource, imageFilePath);
    }

    public static Provider<ChallengeReceiptFilePreviewViewModel.Factory> provide(final ReceiptPreviewPresenterCreator delegate) {
        // InstanceFactory holds this one adapter, so every get on the returned Provider gives the
        // same object and its single creator.
        return InstanceFactory.create(new ChallengeReceiptPreviewFactory(delegate));
    }
}
