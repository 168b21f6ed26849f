/*
 * Adapts InactiveProductDialogViewModel_Factory to the view model's Factory interface. Callers
 * pass only the init data, and the delegate supplies the rest.
 */
package brarato.productdialog;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class InactiveProductDialogViewModel_Factory_Impl implements InactiveProductDialogViewModel.Factory {
  private final InactiveProductDialogViewModel_Factory delegateFactory;

  InactiveProductDialogViewModel_Factory_Impl(InactiveProductDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InactiveProductDialogViewModel create(InactiveProductDialogInitData subscribePhraseInitData) {
    return delegateFactory.get(subscribePhraseInitData);
  }

  /**
   * Wraps one adapter in a provider that returns that same instance on every get.
   */
  public static Provider<InactiveProductDialogViewModel.Factory> create(
      InactiveProductDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InactiveProductDialogViewModel_Factory_Impl(delegateFactory));
  }
}
