/*
 * Dagger factory that assembles ConditionEvaluator2 from eighteen collaborators. They are a
 * NonFatalLogger, the ConditionEvaluator built by ConditionEvaluator_Factory, and sixteen more
 * checkers and evaluators. Those include the AndroidSdkVersion, NotificationRationale and
 * incentive-show-count evaluators produced by other factories in this package. The constructor and
 * create() only store the providers; get() resolves all eighteen and passes them to newInstance,
 * which calls the ConditionEvaluator2 constructor. Arguments travel by position, so a new
 * dependency must be added at the same index in the fields, constructor, create(), newInstance and
 * get().
 */
package conditions;

import app.dialog.conditions.*;
import dagger.internal.Factory;
import app.logging.NonFatalLogger;
import javax.inject.Provider;

public final class ConditionEvaluator2_Factory implements Factory<ConditionEvaluator2> {
    /**
     * Fields are numbered by constructor position: provider01 feeds the first ConditionEvaluator2
     * argument and provider18 the last.
     */
    private final Provider<NonFatalLogger> provider01;
    private final Provider<ScreenConditionEvaluator> provider02;
    private final Provider<InteractionConditionChecker> provider03;
    /**
     * Yields the ConditionEvaluator that ConditionEvaluator_Factory builds from thirty
     * dependencies. Each get() here asks for one; whether it is new or shared depends on how this
     * provider is bound.
     */
    private final Provider<ConditionEvaluator> provider04;
    private final Provider<SessionCountConditionChecker> provider05;
    private final Provider<DialogConditionEvaluator> provider06;
    private final Provider<ShowedConditionChecker> provider07;
    private final Provider<ShowedInSessionConditionChecker> provider08;
    private final Provider<LocationStatusConditionEvaluator> provider09;
    private final Provider<FavouritesBrandsCountConditionEvaluator> provider10;
    private final Provider<LocationDistanceChangeMetersEvaluator> provider11;
    private final Provider<ShoppingListEnterCountConditionChecker> provider12;
    private final Provider<NotificationRationaleShowedHoursConditionEvaluator> provider13;
    private final Provider<NotificationRationaleInteractionsConditionEvaluator> provider14;
    private final Provider<CountCheckConditionEvaluator> provider15;
    private final Provider<RateAppConditionEvaluator> provider16;
    /**
     * AndroidSdkVersionConditionEvaluator and the type on provider18 both take an
     * IntRangeConditionEvaluator, as their factories in this package show.
     */
    private final Provider<AndroidSdkVersionConditionEvaluator> provider17;
    private final Provider<DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator> provider18;

    /**
     * Stores the providers without resolving or null-checking them. A null provider only shows up
     * as a NullPointerException when get() runs.
     */
    public ConditionEvaluator2_Factory(Provider<NonFatalLogger> provider01, Provider<ScreenConditionEvaluator> provider02, Provider<InteractionConditionChecker> provider03, Provider<ConditionEvaluator> provider04, Provider<SessionCountConditionChecker> provider05, Provider<DialogConditionEvaluator> provider06, Provider<ShowedConditionChecker> provider07, Provider<ShowedInSessionConditionChecker> provider08, Provider<LocationStatusConditionEvaluator> provider09, Provider<FavouritesBrandsCountConditionEvaluator> provider10, Provider<LocationDistanceChangeMetersEvaluator> provider11, Provider<ShoppingListEnterCountConditionChecker> provider12, Provider<NotificationRationaleShowedHoursConditionEvaluator> provider13, Provider<NotificationRationaleInteractionsConditionEvaluator> provider14, Provider<CountCheckConditionEvaluator> provider15, Provider<RateAppConditionEvaluator> provider16, Provider<AndroidSdkVersionConditionEvaluator> provider17, Provider<DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator> provider18) {
        this.provider01 = provider01;
        this.provider02 = provider02;
        this.provider03 = provider03;
        this.provider04 = provider04;
        this.provider05 = provider05;
        this.provider06 = provider06;
        this.provider07 = provider07;
        this.provider08 = provider08;
        this.provider09 = provider09;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
        this.provider13 = provider13;
        this.provider14 = provider14;
        this.provider15 = provider15;
        this.provider16 = provider16;
        this.provider17 = provider17;
        this.provider18 = provider18;
    }

    /**
     * Static wrapper around the constructor with the same eighteen parameters in the same order.
     * It adds no caching, so each call returns a separate factory.
     */
    public static ConditionEvaluator2_Factory create(Provider<NonFatalLogger> provider01, Provider<ScreenConditionEvaluator> provider02, Provider<InteractionConditionChecker> provider03, Provider<ConditionEvaluator> provider04, Provider<SessionCountConditionChecker> provider05, Provider<DialogConditionEvaluator> provider06, Provider<ShowedConditionChecker> provider07, Provider<ShowedInSessionConditionChecker> provider08, Provider<LocationStatusConditionEvaluator> provider09, Provider<FavouritesBrandsCountConditionEvaluator> provider10, Provider<LocationDistanceChangeMetersEvaluator> provider11, Provider<ShoppingListEnterCountConditionChecker> provider12, Provider<NotificationRationaleShowedHoursConditionEvaluator> provider13, Provider<NotificationRationaleInteractionsConditionEvaluator> provider14, Provider<CountCheckConditionEvaluator> provider15, Provider<RateAppConditionEvaluator> provider16, Provider<AndroidSdkVersionConditionEvaluator> provider17, Provider<DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator> provider18) {
        return new ConditionEvaluator2_Factory(provider01, provider02, provider03, provider04, provider05, provider06, provider07, provider08, provider09, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * Builds ConditionEvaluator2 from instances that are already resolved, bypassing the
     * providers. Its parameter order is the one the provider fields and get() must mirror.
     */
    public static ConditionEvaluator2 newInstance(NonFatalLogger nonFatalLogger, ScreenConditionEvaluator screenConditionEvaluator, InteractionConditionChecker interactionConditionChecker, ConditionEvaluator conditionEvaluator, SessionCountConditionChecker sessionCountConditionChecker, DialogConditionEvaluator dialogConditionEvaluator, ShowedConditionChecker showedConditionChecker, ShowedInSessionConditionChecker showedInSessionConditionChecker, LocationStatusConditionEvaluator locationStatusConditionEvaluator, FavouritesBrandsCountConditionEvaluator favouritesBrandsCountConditionEvaluator, LocationDistanceChangeMetersEvaluator locationDistanceChangeMetersEvaluator, ShoppingListEnterCountConditionChecker shoppingListEnterCountConditionChecker, NotificationRationaleShowedHoursConditionEvaluator notificationRationaleShowedHoursConditionEvaluator, NotificationRationaleInteractionsConditionEvaluator notificationRationaleInteractionsConditionEvaluator, CountCheckConditionEvaluator countCheckConditionEvaluator, RateAppConditionEvaluator rateAppConditionEvaluator, AndroidSdkVersionConditionEvaluator androidSdkVersionConditionEvaluator, DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator dortaBexSearchTopIncentiveCellShowCountConditionEvaluator) {
        return new ConditionEvaluator2(nonFatalLogger, screenConditionEvaluator, interactionConditionChecker, conditionEvaluator, sessionCountConditionChecker, dialogConditionEvaluator, showedConditionChecker, showedInSessionConditionChecker, locationStatusConditionEvaluator, favouritesBrandsCountConditionEvaluator, locationDistanceChangeMetersEvaluator, shoppingListEnterCountConditionChecker, notificationRationaleShowedHoursConditionEvaluator, notificationRationaleInteractionsConditionEvaluator, countCheckConditionEvaluator, rateAppConditionEvaluator, androidSdkVersionConditionEvaluator, dortaBexSearchTopIncentiveCellShowCountConditionEvaluator);
    }

    @Override
    public ConditionEvaluator2 get() {
        // The first eight dependencies go into locals and the rest are passed inline. Java
        // evaluates arguments left to right, so the providers are still called strictly from
        // provider01 to provider18, and any provider with side effects sees that order.
        NonFatalLogger nonFatalLogger = this.provider01.get();
        ScreenConditionEvaluator screenConditionEvaluator = this.provider02.get();
        InteractionConditionChecker interactionConditionChecker = this.provider03.get();
        ConditionEvaluator conditionEvaluator = this.provider04.get();
        SessionCountConditionChecker sessionCountConditionChecker = this.provider05.get();
        DialogConditionEvaluator dialogConditionEvaluator = this.provider06.get();
        ShowedConditionChecker showedConditionChecker = this.provider07.get();
        ShowedInSessionConditionChecker showedInSessionConditionChecker = this.provider08.get();
        // Each of the eighteen provider calls happens once per get(), so repeated get() calls
        // repeat the whole resolution and construct a new ConditionEvaluator2 each time.
        return newInstance(nonFatalLogger, screenConditionEvaluator, interactionConditionChecker, conditionEvaluator, sessionCountConditionChecker, dialogConditionEvaluator, showedConditionChecker, showedInSessionConditionChecker, this.provider09.get(), this.provider10.get(), this.provider11.get(), this.provider12.get(), this.provider13.get(), this.provider14.get(), this.provider15.get(), this.provider16.get(),
                this.provider17.get(), this.provider18.get());
    }
}
