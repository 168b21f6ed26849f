/*
 * Assigns dependencies to four fields of a ChallengeShareLinkDialogFragment after it exists, with
 * one static setter per field. Each setter only writes the value to the field and checks nothing,
 * so a null argument leaves the field null. The setters are independent of each other and can run
 * in any order.
 */
package app.challenge.sharedlink;

import fragment.container.ViewGroupResolver;

import theme.ThemeDefinition;

public final class FieldInjector {

    public static void injectChallengeSharedLinkSnackbarCreator(final ChallengeShareLinkDialogFragment instance,
                            final ShareLinkContainerFactory challengeSharedLinkSnackbarCreator) {
        // The fields are written directly, so they must stay non-private and non-final in the
        // fragment.
        instance.challengeSharedLinkSnackbarCreator = challengeSharedLinkSnackbarCreator;
    }

    public static void injectTracker(final ChallengeShareLinkDialogFragment instance,
                            final ViewGroupResolver tracker) {
        instance.tracker = tracker;
    }

    public static void injectThemeDefinition(final ChallengeShareLinkDialogFragment instance,
                            final ThemeDefinition themeDefinition) {
        instance.themeDefinition = themeDefinition;
    }

    /**
     * The provider itself is stored, not a factory, so the fragment gets a factory from it each
     * time it calls get.
     */
    public static void injectViewModelFactory(final ChallengeShareLinkDialogFragment instance,
                            final javax.inject.Provider<ChallengeShareLinkViewModel.ChallengeShareLinkViewModelFactory> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
