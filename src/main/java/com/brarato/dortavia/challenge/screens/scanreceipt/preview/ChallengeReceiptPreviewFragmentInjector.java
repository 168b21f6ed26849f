package com.brarato.dortavia.challenge.screens.scanreceipt.preview;

import fetch.FetchStatus;

import inject.InstanceProvider;

import preview.PreviewDependency;

/**
 * Static setters for ChallengeReceiptFilePreviewFragment. fetchStatus and dependency are set
 * directly; the presenter factory is set as an InstanceProvider.
 */
public final class ChallengeReceiptPreviewFragmentInjector {
    public static void injectFirst(
            final ChallengeReceiptFilePreviewFragment instance, final FetchStatus first) {
        instance.fetchStatus = first;
    }

    public static void injectSecond(
            final ChallengeReceiptFilePreviewFragment instance, final PreviewDependency second) {
        instance.dependency = second;
    }

    public static void injectProviderFactory(
            final ChallengeReceiptFilePreviewFragment instance, final InstanceProvider<ChallengeReceiptPreviewPresenter.Factory> presenterFactoryProvider) {
        instance.presenterFactoryProvider = presenterFactoryProvider;
    }
}
