/*
 * Sets the given ThemeDefinition into the theme field of a MemberTarget, replacing whatever it
 * held.
 */
package app.di.injection;

import theme.ThemeDefinition;

public final class MemberInjector {
    public static void injectMember(MemberTarget target, ThemeDefinition theme) {
        target.theme = theme;
    }
}
