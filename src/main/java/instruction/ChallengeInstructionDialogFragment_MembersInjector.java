/*
 * Dagger's members injector for the instruction sheet: it keeps a ThemeDefinition provider and
 * writes a value from it into the fragment's themeDefinition field.
 */
package instruction;

import dagger.MembersInjector;
import javax.inject.Provider;
import theme.ThemeDefinition;

public final class ChallengeInstructionDialogFragment_MembersInjector implements MembersInjector<ChallengeInstructionDialogFragment> {
  private final Provider<ThemeDefinition> themeDefinitionProvider;

  public ChallengeInstructionDialogFragment_MembersInjector(Provider<ThemeDefinition> themeDefinitionProvider) {
    this.themeDefinitionProvider = themeDefinitionProvider;
  }

  public static MembersInjector<ChallengeInstructionDialogFragment> create(Provider<ThemeDefinition> themeDefinitionProvider) {
    return new ChallengeInstructionDialogFragment_MembersInjector(themeDefinitionProvider);
  }

  @Override
  public void injectMembers(ChallengeInstructionDialogFragment instance) {
    // The provider is asked again on every injection, so whether instances are shared depends on
    // how ThemeDefinition is bound.
    injectThemeDefinition(instance, themeDefinitionProvider.get());
  }

  public static void injectThemeDefinition(ChallengeInstructionDialogFragment instance, ThemeDefinition themeDefinition) {
    instance.themeDefinition = themeDefinition;
  }
}
