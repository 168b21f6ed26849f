/*
 * Static setters that assign the theme and modelFactory fields of an InjectionTarget directly,
 * filling its members after the target has been constructed.
 */
package app.injection.members;

import theme.ThemeDefinition;

public final class MembersInjectorHelper {
    public static void injectTheme(InjectionTarget instance, ThemeDefinition themeDefinition) {
        instance.theme = themeDefinition;
    }

    public static void injectModelFactory(InjectionTarget instance, ScheduledModel.ModelFactory modelFactory) {
        instance.modelFactory = modelFactory;
    }
}
