/*
 * Fills the coupons dialog fragment's injected fields from three providers. injectMembers resolves
 * the theme definition and the share link container factory immediately. For the view model
 * factory it stores the provider itself, so the fragment gets the factory only when it calls get
 * on that provider. Each static inject method writes one field and can be called on its own.
 */
package app.challenge.coupons;

import app.challenge.sharedlink.ShareLinkContainerFactory;
import dagger.MembersInjector;
import javax.inject.Provider;
import theme.ThemeDefinition;

public final class ChallengeCouponsDialogFragment_MembersInjector implements MembersInjector<ChallengeCouponsDialogFragment> {
  private final Provider<ThemeDefinition> themeDefinitionProvider;

  private final Provider<ChallengeCouponsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ShareLinkContainerFactory> shareLinkContainerFactoryProvider;

  public ChallengeCouponsDialogFragment_MembersInjector(Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<ChallengeCouponsViewModel.Factory> viewModelFactoryProvider,
      Provider<ShareLinkContainerFactory> shareLinkContainerFactoryProvider) {
    this.themeDefinitionProvider = themeDefinitionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.shareLinkContainerFactoryProvider = shareLinkContainerFactoryProvider;
  }

  public static MembersInjector<ChallengeCouponsDialogFragment> create(Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<ChallengeCouponsViewModel.Factory> viewModelFactoryProvider,
      Provider<ShareLinkContainerFactory> shareLinkContainerFactoryProvider) {
    return new ChallengeCouponsDialogFragment_MembersInjector(themeDefinitionProvider, viewModelFactoryProvider,
        shareLinkContainerFactoryProvider);
  }

  @Override
  public void injectMembers(ChallengeCouponsDialogFragment instance) {
    injectThemeDefinition(instance, themeDefinitionProvider.get());
    // The provider is passed unresolved, so no ChallengeCouponsViewModel.Factory is created at
    // injection time.
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider);
    injectShareLinkContainerFactory(instance, shareLinkContainerFactoryProvider.get());
  }

  public static void injectThemeDefinition(ChallengeCouponsDialogFragment instance, ThemeDefinition themeDefinition) {
    instance.themeDefinition = themeDefinition;
  }

  public static void injectViewModelFactoryProvider(ChallengeCouponsDialogFragment instance,
      javax.inject.Provider<ChallengeCouponsViewModel.Factory> viewModelFactoryProvider) {
    // The field receives the Provider, not a Factory. Each get on it is a separate call to the
    // provider.
    instance.viewModelFactory = viewModelFactoryProvider;
  }

  public static void injectShareLinkContainerFactory(ChallengeCouponsDialogFragment instance,
      ShareLinkContainerFactory shareLinkContainerFactory) {
    // The factory is stored in challengeSharedLinkSnackbarCreator, whose name differs from the
    // parameter's.
    instance.challengeSharedLinkSnackbarCreator = shareLinkContainerFactory;
  }
}
