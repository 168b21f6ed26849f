/*
 * Stores a Provider of UserAuthPresenter.Factory in the UserAuthActivity, so the factory is only
 * obtained when get is called on it.
 */
package com.brarato.brarato2.activities.auth;

import javax.inject.Provider;

public final class UserAuthActivityInjector {
    public static void injectProviderFactory(
            final UserAuthActivity instance, final Provider<UserAuthPresenter.Factory> factoryProvider) {
        instance.factoryProvider = factoryProvider;
    }
}
