/*
 * Adapts PhoneVerificationCreator to PhoneVerification.Factory and exposes one adapter through the
 * Provider from provide. create forwards all four values to the creator without changing them.
 */
package com.brarato.brarato2.activities.auth.sms;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import smscode.PhoneVerificationCreator;
import smscode.SmsCodeStore;

import com.brarato.brarato2.activities.auth.model.PhoneNumber;

public final class PhoneVerificationFactory implements PhoneVerification.Factory {
    private final PhoneVerificationCreator delegate;

    PhoneVerificationFactory(final PhoneVerificationCreator delegate) {
        this.delegate = delegate;
    }

    @Override
    public PhoneVerification create(
            final PhoneNumber userPhoneNumber, final boolean signUpMode, final int failedVerifications,
            final SmsCodeStore store
    ) {
        // The creator takes the failure count before the sign-up flag, the reverse of this
        // method's parameters; for example create(phone, true, 2, store) becomes
        // delegate.create(phone, 2, true, store).
        return this.delegate.create(userPhoneNumber, failedVerifications, signUpMode, store);
    }

    public static Provider<PhoneVerification.Factory> provide(final PhoneVerificationCreator delegate) {
        return InstanceFactory.create(new PhoneVerificationFactory(delegate));
    }
}
