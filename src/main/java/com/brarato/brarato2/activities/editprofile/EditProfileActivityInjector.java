/*
 * Static setters that give an EditProfileActivity its launcher, navigator, profile event handler
 * and view-model factory by writing its fields directly. Each method touches one field and
 * replaces any earlier value, and the shown code sets no order. The factory arrives ready, not
 * wrapped in a Provider.
 */
package com.brarato.brarato2.activities.editprofile;

import launcher.EditProfileLauncher;

import navigation.EditProfileNavigator;

import profileevents.ProfileEventHandler;

public final class EditProfileActivityInjector {
    public static void injectFirst(
            final EditProfileActivity instance, final EditProfileLauncher first) {
        instance.launcher = first;
    }

    public static void injectSecond(
            final EditProfileActivity instance, final EditProfileNavigator second) {
        instance.navigator = second;
    }

    public static void injectThird(
            final EditProfileActivity instance, final ProfileEventHandler third) {
        instance.eventHandler = third;
    }

    public static void injectFourth(
            final EditProfileActivity instance, final EditProfileViewModel.Factory fourth) {
        instance.factory = fourth;
    }
}
