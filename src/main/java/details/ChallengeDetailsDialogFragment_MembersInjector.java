/*
 * Fills the four injected fields of ChallengeDetailsDialogFragment from providers held since
 * construction. injectMembers asks three providers for a value at that moment but passes the view
 * model factory provider itself. The fragment therefore calls get() only when its view model is
 * first built. The static inject methods write each field directly, which works from Java because
 * a public lateinit property exposes its backing field.
 */
package details;

import challenge.dialog.ChallengeDialogResultMapper;
import dagger.MembersInjector;
import deeplink.DeepLinkActivityStarter;
import javax.inject.Provider;
import theme.ThemeDefinition;

public final class ChallengeDetailsDialogFragment_MembersInjector implements MembersInjector<ChallengeDetailsDialogFragment> {
  private final Provider<ThemeDefinition> themeDefinitionProvider;

  private final Provider<DeepLinkActivityStarter> deepLinkHandlerProvider;

  private final Provider<ChallengeDialogResultMapper> dialogResultMapperProvider;

  private final Provider<ChallengeDetailsViewModel.Factory> viewModelFactoryProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public ChallengeDetailsDialogFragment_MembersInjector(Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<DeepLinkActivityStarter> deepLinkHandlerProvider,
      Provider<ChallengeDialogResultMapper> dialogResultMapperProvider,
      Provider<ChallengeDetailsViewModel.Factory> viewModelFactoryProvider) {
    this.themeDefinitionProvider = themeDefinitionProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.dialogResultMapperProvider = dialogResultMapperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * A static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<ChallengeDetailsDialogFragment> create(
      Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<DeepLinkActivityStarter> deepLinkHandlerProvider,
      Provider<ChallengeDialogResultMapper> dialogResultMapperProvider,
      Provider<ChallengeDetailsViewModel.Factory> viewModelFactoryProvider) {
    return new ChallengeDetailsDialogFragment_MembersInjector(themeDefinitionProvider, deepLinkHandlerProvider,
        dialogResultMapperProvider, viewModelFactoryProvider);
  }

  /**
   * The order of the four steps does not matter, since no step reads another field.
   */
  @Override
  public void injectMembers(ChallengeDetailsDialogFragment instance) {
    injectThemeDefinition(instance, themeDefinitionProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectDialogResultMapper(instance, dialogResultMapperProvider.get());
    // The provider is stored rather than its value, so each get() by the fragment may yield a new
    // factory, depending on how the provider is bound.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider);
  }

  public static void injectThemeDefinition(ChallengeDetailsDialogFragment instance, ThemeDefinition themeDefinition) {
    instance.themeDefinition = themeDefinition;
  }

  public static void injectDeepLinkHandler(ChallengeDetailsDialogFragment instance,
      DeepLinkActivityStarter deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectDialogResultMapper(ChallengeDetailsDialogFragment instance,
      ChallengeDialogResultMapper dialogResultMapper) {
    instance.dialogResultMapper = dialogResultMapper;
  }

  public static void injectViewModelFactoryProvider(ChallengeDetailsDialogFragment instance,
      javax.inject.Provider<ChallengeDetailsViewModel.Factory> viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
