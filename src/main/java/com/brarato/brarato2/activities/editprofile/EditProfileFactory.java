/*
 * Adapts EditProfileViewModelCreator to EditProfileViewModel.Factory; create takes no arguments
 * and returns whatever the creator builds. provide wraps a single adapter in an InstanceFactory,
 * so each get on that Provider returns the same instance.
 */
package com.brarato.brarato2.activities.editprofile;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import editprofile.EditProfileViewModelCreator;

public final class EditProfileFactory implements EditProfileViewModel.Factory {
    private final EditProfileViewModelCreator delegate;

    EditProfileFactory(final EditProfileViewModelCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public EditProfileViewModel create() {
        return this.delegate.create();
    }

    public static Provider<EditProfileViewModel.Factory> provide(final EditProfileViewModelCreator delegate) {
        return InstanceFactory.create(new EditProfileFactory(delegate));
    }
}
