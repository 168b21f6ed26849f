/*
 * Adapts LoginViewModelCreator to LoginViewModel.Factory, passing the email address to the creator
 * unchanged. provide wraps a single adapter in an InstanceFactory, so every get returns that one
 * instance.
 */
package com.brarato.brarato2.activities.auth.login;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.theme.LoginViewModelCreator;

public final class LoginFactory implements LoginViewModel.Factory {
    private final LoginViewModelCreator delegate;

    LoginFactory(final LoginViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoginViewModel create(final String emailAddress) {
        return this.delegate.create(emailAddress);
    }

    public static Provider<LoginViewModel.Factory> provide(final LoginViewModelCreator delegate) {
        return InstanceFactory.create(new LoginFactory(delegate));
    }
}
