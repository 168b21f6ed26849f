/*
 * Builds UserAuthPresenter objects for the injection graph. The static create wraps the three
 * providers in a creator. The instance create takes the caller's UserAuthParams, pulls one value
 * from each provider and passes all four to the static newInstance, which calls the presenter's
 * constructor.
 */
package userauth;

import app.auth.session.AuthorizationTokensUpdater;
import app.auth.session.UserRegistrar;
import com.brarato.api.BlixService;
import com.brarato.brarato2.activities.auth.UserAuthPresenter;

import javax.inject.Provider;

/**
 * The caller supplies the screen's UserAuthParams; the other dependencies come from the providers on each create call.
 */
public final class UserAuthPresenterCreator {
    /**
     * Kept as providers rather than values, so building the creator obtains none of the three
     * dependencies. A provider that fails does so only when create is called, not when the creator
     * is built.
     */
    private final Provider<BlixService> blixServiceProvider;
    private final Provider<UserRegistrar> userRegistrarProvider;
    private final Provider<AuthorizationTokensUpdater> authorizationTokensUpdaterProvider;

    public UserAuthPresenterCreator(Provider<BlixService> blixServiceProvider, Provider<UserRegistrar> userRegistrarProvider,
                                    Provider<AuthorizationTokensUpdater> authorizationTokensUpdaterProvider) {
        this.blixServiceProvider = blixServiceProvider;
        this.userRegistrarProvider = userRegistrarProvider;
        this.authorizationTokensUpdaterProvider = authorizationTokensUpdaterProvider;
    }

    public static UserAuthPresenterCreator create(Provider<BlixService> blixServiceProvider, Provider<UserRegistrar> userRegistrarProvider,
                                                  Provider<AuthorizationTokensUpdater> authorizationTokensUpdaterProvider) {
        return new UserAuthPresenterCreator(blixServiceProvider, userRegistrarProvider, authorizationTokensUpdaterProvider);
    }

    /**
     * Builds a presenter from values already in hand, without providers; the instance create goes
     * through it, so both paths construct the presenter the same way.
     */
    public static UserAuthPresenter newInstance(BlixService blixService, UserRegistrar userRegistrar,
                                                AuthorizationTokensUpdater authorizationTokensUpdater, UserAuthParams params) {
        return new UserAuthPresenter(blixService, userRegistrar, authorizationTokensUpdater, params);
    }

    public UserAuthPresenter create(UserAuthParams params) {
        return newInstance(blixServiceProvider.get(), userRegistrarProvider.get(), authorizationTokensUpdaterProvider.get(), params);
    }
}
