/*
 * Builds LoginViewModel instances whose phone number prefix is only known when the model is made.
 * The validator, formatter, filter and tracker are held as providers and resolved inside
 * create(prefix). Every call asks each provider again, so providers that make new objects give
 * each model its own. The static create builds the creator from providers, and newInstance builds
 * a model straight from plain values.
 */
package app.theme;

import analytics.AppTracker;
import com.brarato.brarato2.activities.auth.login.LoginViewModel;
import filter.InputTextFilter;
import formatting.PhoneNumberTextFormatter;
import validator.PhoneNumberValidator;

import javax.inject.Provider;

/**
 * The caller supplies the phone number prefix; the other dependencies come from the providers on each create call.
 */
public final class LoginViewModelCreator {
    /**
     * The constructor stores the providers without reading them, so nothing is resolved until a
     * model is created.
     */
    private final Provider<PhoneNumberValidator> phoneNumberValidatorProvider;
    private final Provider<PhoneNumberTextFormatter> phoneNumberTextFormatterProvider;
    private final Provider<InputTextFilter> inputTextFilterProvider;
    private final Provider<AppTracker> appTrackerProvider;

    public LoginViewModelCreator(Provider<PhoneNumberValidator> phoneNumberValidatorProvider,
                                 Provider<PhoneNumberTextFormatter> phoneNumberTextFormatterProvider,
                                 Provider<InputTextFilter> inputTextFilterProvider,
                                 Provider<AppTracker> appTrackerProvider) {
        this.phoneNumberValidatorProvider = phoneNumberValidatorProvider;
        this.phoneNumberTextFormatterProvider = phoneNumberTextFormatterProvider;
        this.inputTextFilterProvider = inputTextFilterProvider;
        this.appTrackerProvider = appTrackerProvider;
    }

    /**
     * This is equivalent to the constructor.
     */
    public static LoginViewModelCreator create(Provider<PhoneNumberValidator> phoneNumberValidatorProvider,
                                               Provider<PhoneNumberTextFormatter> phoneNumberTextFormatterProvider,
                                               Provider<InputTextFilter> inputTextFilterProvider,
                                               Provider<AppTracker> appTrackerProvider) {
        return new LoginViewModelCreator(phoneNumberValidatorProvider, phoneNumberTextFormatterProvider,
                inputTextFilterProvider, appTrackerProvider);
    }

    /**
     * The arguments go to LoginViewModel in the order received, with the prefix third.
     */
    public static LoginViewModel newInstance(PhoneNumberValidator phoneNumberValidator,
                                             PhoneNumberTextFormatter phoneNumberTextFormatter, String phoneNumberPrefix,
                                             InputTextFilter inputTextFilter, AppTracker appTracker) {
        return new LoginViewModel(phoneNumberValidator, phoneNumberTextFormatter, phoneNumberPrefix, inputTextFilter,
                appTracker);
    }

    /**
     * The providers are read in the order validator, formatter, filter, tracker. The prefix passes
     * through unchanged.
     */
    public LoginViewModel create(String phoneNumberPrefix) {
        return newInstance(phoneNumberValidatorProvider.get(), phoneNumberTextFormatterProvider.get(), phoneNumberPrefix,
                inputTextFilterProvider.get(), appTrackerProvider.get());
    }
}
