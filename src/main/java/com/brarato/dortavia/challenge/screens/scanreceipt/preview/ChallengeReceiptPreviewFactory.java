package com.brarato.dortavia.challenge.screens.scanreceipt.preview;

import notification.permission.prompt.InstanceFactory;
import notification.permission.prompt.Provider;

import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeFileSource;

import receiptpreview.ReceiptPreviewPresenterCreator;

/**
 * Adapts ReceiptPreviewPresenterCreator to ChallengeReceiptPreviewPresenter.Factory.
 */
public final class ChallengeReceiptPreviewFactory implements ChallengeReceiptPreviewPresenter.Factory {
    private final ReceiptPreviewPresenterCreator delegate;

    ChallengeReceiptPreviewFactory(final ReceiptPreviewPresenterCreator delegate) {
        this.delegate = delegate;
    }

    /**
     * The delegate gets the arguments in the order they arrive here: file source first, then image
     * path. Keep both signatures in step when either changes.
     */
    @Override
    public ChallengeReceiptPreviewPresenter create(
            final ChallengeFileSource launchFileSource,
            final String imageFilePath
    ) {
        return this.delegate.create(launchFileSource, imageFilePath);
    }

    /**
     * Each call wraps one new adapter as a Provider.
     */
    public static Provider<ChallengeReceiptPreviewPresenter.Factory> provide(final ReceiptPreviewPresenterCreator delegate) {
        return InstanceFactory.create(new ChallengeReceiptPreviewFactory(delegate));
    }
}
