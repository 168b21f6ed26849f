/*
 * Sets the single injected field of InstructionDialogFragment, its theme, from a provider that is
 * asked once per injectMembers call. injectThemeDefinition assigns the field directly.
 */
package challenge.coupons.instruction;

import dagger.MembersInjector;
import javax.inject.Provider;
import theme.ThemeDefinition;

public final class InstructionDialogFragment_MembersInjector implements MembersInjector<InstructionDialogFragment> {
  private final Provider<ThemeDefinition> themeDefinitionProvider;

  public InstructionDialogFragment_MembersInjector(Provider<ThemeDefinition> themeDefinitionProvider) {
    this.themeDefinitionProvider = themeDefinitionProvider;
  }

  public static MembersInjector<InstructionDialogFragment> create(Provider<ThemeDefinition> themeDefinitionProvider) {
    return new InstructionDialogFragment_MembersInjector(themeDefinitionProvider);
  }

  /**
   * If the provider throws, themeDefinition stays uninitialised, and reading it later throws.
   */
  @Override
  public void injectMembers(InstructionDialogFragment instance) {
    injectThemeDefinition(instance, themeDefinitionProvider.get());
  }

  public static void injectThemeDefinition(InstructionDialogFragment instance, ThemeDefinition themeDefinition) {
    instance.themeDefinition = themeDefinition;
  }
}
