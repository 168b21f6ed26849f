/*
 * Adapts UserAuthPresenterCreator to UserAuthPresenter.Factory: create hands the UserAuthParams
 * straight to the creator and returns its presenter. provide wraps one adapter in an
 * InstanceFactory, so each get on that Provider returns the same adapter.
 */
package com.brarato.brarato2.activities.auth;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import userauth.UserAuthPresenterCreator;
import userauth.UserAuthParams;

public final class UserAuthFactory implements UserAuthPresenter.Factory {
    private final UserAuthPresenterCreator delegate;

    UserAuthFactory(final UserAuthPresenterCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public UserAuthPresenter create(final UserAuthParams initialParams) {
        return this.delegate.create(initialParams);
    }

    public static Provider<UserAuthPresenter.Factory> provide(final UserAuthPresenterCreator delegate) {
        return InstanceFactory.create(new UserAuthFactory(delegate));
    }
}
