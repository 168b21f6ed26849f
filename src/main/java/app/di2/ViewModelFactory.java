/*
 * Returns the AppViewModelFactory from ViewModelModule.provideViewModelFactory, throwing
 * NullPointerException on null.
 */
package app.di2;

import dagger.internal.Preconditions;
import viewmodel.AppViewModelFactory;

public final class ViewModelFactory {
    public static AppViewModelFactory provide(ViewModelModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory());
    }
}
