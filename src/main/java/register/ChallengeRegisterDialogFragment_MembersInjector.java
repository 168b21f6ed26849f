/*
 * Sets the sign-up sheet's two injected fields from Dagger providers. The theme is resolved with
 * get() on each injection. The view model factory provider is stored as it is, so the fragment
 * asks it for a factory only when it builds its view model. The constructor and create both keep
 * the two providers, and injectMembers passes them to the static setters, which write the
 * fragment's lateinit fields directly.
 */
package register;

import dagger.MembersInjector;
import javax.inject.Provider;
import theme.ThemeDefinition;

public final class ChallengeRegisterDialogFragment_MembersInjector implements MembersInjector<ChallengeRegisterDialogFragment> {
  private final Provider<ThemeDefinition> themeDefinitionProvider;

  private final Provider<ChallengeRegisterViewModel.Factory> viewModelFactoryProvider;

  public ChallengeRegisterDialogFragment_MembersInjector(Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<ChallengeRegisterViewModel.Factory> viewModelFactoryProvider) {
    this.themeDefinitionProvider = themeDefinitionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChallengeRegisterDialogFragment> create(Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<ChallengeRegisterViewModel.Factory> viewModelFactoryProvider) {
    return new ChallengeRegisterDialogFragment_MembersInjector(themeDefinitionProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChallengeRegisterDialogFragment instance) {
    injectThemeDefinition(instance, themeDefinitionProvider.get());
    // The provider itself is assigned, not an instance from it, to match the field's Provider
    // type.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider);
  }

  public static void injectThemeDefinition(ChallengeRegisterDialogFragment instance, ThemeDefinition themeDefinition) {
    instance.themeDefinition = themeDefinition;
  }

  public static void injectViewModelFactoryProvider(ChallengeRegisterDialogFragment instance,
      javax.inject.Provider<ChallengeRegisterViewModel.Factory> viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
