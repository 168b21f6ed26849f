/*
 * Static setters that fill a ChallengeReceiptFilePreviewFragment with its bitmap repository, PDF
 * converter and a Provider of its view-model factory. Each method writes one field and replaces
 * any earlier value, with no order required by this code.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.preview;

import bitmaps.CoilBitmapRepository;

import javax.inject.Provider;

import pdf.PdfToBitmapConverter;

/**
 * Static setters for ChallengeReceiptFilePreviewFragment. fetchStatus and dependency are set
 * directly; the presenter factory is set as a Provider.
 */
public final class ChallengeReceiptPreviewFragmentInjector {
    public static void injectFirst(
            final ChallengeReceiptFilePreviewFragment instance, final CoilBitmapRepository first) {
        // The CoilBitmapRepository is stored in the field named fetchStatus.
        instance.fetchStatus = first;
    }

    public static void injectSecond(
            final ChallengeReceiptFilePreviewFragment instance, final PdfToBitmapConverter second) {
        // The PdfToBitmapConverter is stored in the field named dependency.
        instance.dependency = second;
    }

    public static void injectProviderFactory(
            final ChallengeReceiptFilePreviewFragment instance, final Provider<ChallengeReceiptFilePreviewViewModel.Factory> presenterFactoryProvider) {
        instance.presenterFactoryProvider = presenterFactoryProvider;
    }
}
