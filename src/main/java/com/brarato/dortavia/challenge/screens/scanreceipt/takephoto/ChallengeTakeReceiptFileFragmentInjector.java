/*
 * Static setters that write four dependencies into a ChallengeTakeReceiptFileFragment, each into
 * one field, replacing any earlier value.
 */
package com.brarato.dortavia.challenge.screens.scanreceipt.takephoto;

import camera.CameraController;

import mlkitinit.MlKitInitializer;

import appstartup.PermissionChecker;

public final class ChallengeTakeReceiptFileFragmentInjector {
    public static void injectFirst(
            final ChallengeTakeReceiptFileFragment instance, final MlKitInitializer first) {
        // The MlKitInitializer is stored in the field named initStatus.
        instance.initStatus = first;
    }

    public static void injectSecond(
            final ChallengeTakeReceiptFileFragment instance, final CameraController second) {
        // The CameraController is stored in the field named dependency.
        instance.dependency = second;
    }

    public static void injectFactoryProvider(
            final ChallengeTakeReceiptFileFragment instance, final ChallengeTakeReceiptFileViewModel.Factory factoryProvider) {
        // Takes the factory itself, not a Provider, and stores it in the field named factory.
        instance.factory = factoryProvider;
    }

    public static void injectThird(
            final ChallengeTakeReceiptFileFragment instance, final PermissionChecker third) {
        instance.checker = third;
    }
}
