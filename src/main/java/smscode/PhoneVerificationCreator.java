/*
 * Builds PhoneVerification objects by joining per-call values with services taken from three
 * injected providers. The static create wraps the providers in a creator. The instance create asks
 * each provider for its value on every call and passes everything, in a fixed order, to the static
 * newInstance, which calls the PhoneVerification constructor.
 */
package smscode;

import app.auth.session.LoginProcessHandler;
import com.brarato.api.BlixService;
import com.brarato.brarato2.activities.auth.model.PhoneNumber;
import com.brarato.brarato2.activities.auth.sms.PhoneVerification;

import javax.inject.Provider;

/**
 * The caller supplies the number, the failed verifications so far, the mode and the code's store; the other
 * dependencies come from the providers on each create call.
 */
public final class PhoneVerificationCreator {
    /**
     * The providers are kept unresolved, so get runs only when a verification is created.
     */
    private final Provider<BlixService> blixServiceProvider;
    private final Provider<LoginProcessHandler> loginProcessHandlerProvider;
    private final Provider<SmsCodeExtractor> smsCodeExtractorProvider;

    public PhoneVerificationCreator(Provider<BlixService> blixServiceProvider, Provider<LoginProcessHandler> loginProcessHandlerProvider,
                                    Provider<SmsCodeExtractor> smsCodeExtractorProvider) {
        this.blixServiceProvider = blixServiceProvider;
        this.loginProcessHandlerProvider = loginProcessHandlerProvider;
        this.smsCodeExtractorProvider = smsCodeExtractorProvider;
    }

    /**
     * Does the same as the constructor; it is a static entry point for code that builds the
     * creator from providers.
     */
    public static PhoneVerificationCreator create(Provider<BlixService> blixServiceProvider, Provider<LoginProcessHandler> loginProcessHandlerProvider,
                                                  Provider<SmsCodeExtractor> smsCodeExtractorProvider) {
        return new PhoneVerificationCreator(blixServiceProvider, loginProcessHandlerProvider, smsCodeExtractorProvider);
    }

    /**
     * The arguments go to PhoneVerification in the same order they arrive here.
     */
    public static PhoneVerification newInstance(BlixService blixService, LoginProcessHandler loginProcessHandler,
                                                SmsCodeExtractor smsCodeExtractor, PhoneNumber userPhoneNumber,
                                                int failedVerifications, boolean signUpMode, SmsCodeStore store) {
        return new PhoneVerification(blixService, loginProcessHandler, smsCodeExtractor, userPhoneNumber, failedVerifications,
                signUpMode, store);
    }

    public PhoneVerification create(PhoneNumber userPhoneNumber, int failedVerifications, boolean signUpMode, SmsCodeStore store) {
        // The provider values come first, then the caller's four arguments unchanged.
        return newInstance(blixServiceProvider.get(), loginProcessHandlerProvider.get(), smsCodeExtractorProvider.get(),
                userPhoneNumber, failedVerifications, signUpMode, store);
    }
}
