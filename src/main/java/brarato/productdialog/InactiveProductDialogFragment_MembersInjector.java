/*
 * Fills the three injected fields of an InactiveProductDialogFragment: its theme, its snack bar
 * displayer and its view-model factory. The constructor keeps a provider for each field. Every
 * injectMembers call asks each provider for a value and passes it to the matching static inject
 * method, which writes it into the fragment's field. Those static methods can also be called on
 * their own to set a single field.
 */
package brarato.productdialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import theme.ThemeDefinition;
import weldelio.WeldeLioSnackBarDisplayer;

public final class InactiveProductDialogFragment_MembersInjector implements MembersInjector<InactiveProductDialogFragment> {
  private final Provider<ThemeDefinition> themeDefinitionProvider;

  private final Provider<WeldeLioSnackBarDisplayer> weldeLioSnackBarDisplayerProvider;

  private final Provider<InactiveProductDialogViewModel.Factory> viewModelFactoryProvider;

  public InactiveProductDialogFragment_MembersInjector(Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<WeldeLioSnackBarDisplayer> weldeLioSnackBarDisplayerProvider,
      Provider<InactiveProductDialogViewModel.Factory> viewModelFactoryProvider) {
    this.themeDefinitionProvider = themeDefinitionProvider;
    this.weldeLioSnackBarDisplayerProvider = weldeLioSnackBarDisplayerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InactiveProductDialogFragment> create(
      Provider<ThemeDefinition> themeDefinitionProvider,
      Provider<WeldeLioSnackBarDisplayer> weldeLioSnackBarDisplayerProvider,
      Provider<InactiveProductDialogViewModel.Factory> viewModelFactoryProvider) {
    return new InactiveProductDialogFragment_MembersInjector(themeDefinitionProvider,
        weldeLioSnackBarDisplayerProvider, viewModelFactoryProvider);
  }

  /**
   * The fields are set in a fixed order, theme first. If a provider throws, the fields after it
   * stay unset.
   */
  @Override
  public void injectMembers(InactiveProductDialogFragment instance) {
    injectThemeDefinition(instance, themeDefinitionProvider.get());
    injectWeldeLioSnackBarDisplayer(instance, weldeLioSnackBarDisplayerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field has to be visible from this package.
   */
  public static void injectThemeDefinition(InactiveProductDialogFragment instance,
      ThemeDefinition themeDefinition) {
    instance.themeDefinition = themeDefinition;
  }

  public static void injectWeldeLioSnackBarDisplayer(InactiveProductDialogFragment instance,
      WeldeLioSnackBarDisplayer weldeLioSnackBarDisplayer) {
    instance.weldeLioSnackBarDisplayer = weldeLioSnackBarDisplayer;
  }

  public static void injectViewModelFactory(InactiveProductDialogFragment instance,
      InactiveProductDialogViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
