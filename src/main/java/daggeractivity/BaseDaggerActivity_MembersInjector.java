package daggeractivity;

import base.BaseActivity;
import theme.ThemeDefinition;

/** The injected member every screen's base class holds: the current theme. */
public final class BaseDaggerActivity_MembersInjector {
  public static void injectThemeHolder(BaseActivity instance, ThemeDefinition themeHolder) {
    instance.appTheme = themeHolder;
  }
}
