package conditions;

import Lt.d_2;
import app.logging.NonFatalLogger;
import su.a_2;

/**
 * Builds ConditionEvaluator2 from eighteen sources of distinct types, so a misplaced argument
 * fails to compile. It depends on a finished ConditionEvaluator at position four, so each get()
 * here also obtains one from that source.
 */
public final class ConditionEvaluator2_Factory implements d_2<ConditionEvaluator2> {
    /**
     * NonFatalLogger is first here but last in ConditionEvaluator. The two orders are independent,
     * and each must match its own constructor.
     */
    private final a_2<NonFatalLogger> provider01;
    private final a_2<ScreenConditionEvaluator> provider02;
    private final a_2<InteractionConditionChecker> provider03;
    private final a_2<ConditionEvaluator> provider04;
    private final a_2<SessionCountConditionChecker> provider05;
    private final a_2<DialogConditionEvaluator> provider06;
    /**
     * ShowedConditionChecker and ShowedInSessionConditionChecker are separate dependencies, not
     * duplicates.
     */
    private final a_2<ShowedConditionChecker> provider07;
    private final a_2<ShowedInSessionConditionChecker> provider08;
    private final a_2<LocationStatusConditionEvaluator> provider09;
    private final a_2<FavouritesBrandsCountConditionEvaluator> provider10;
    private final a_2<LocationDistanceChangeMetersEvaluator> provider11;
    private final a_2<ShoppingListEnterCountConditionChecker> provider12;
    /**
     * The two notification rationale evaluators take the same prompt info source type but are
     * distinct inputs. Showed-hours comes before interactions.
     */
    private final a_2<NotificationRationaleShowedHoursConditionEvaluator> provider13;
    private final a_2<NotificationRationaleInteractionsConditionEvaluator> provider14;
    private final a_2<CountCheckConditionEvaluator> provider15;
    private final a_2<RateAppConditionEvaluator> provider16;
    private final a_2<AndroidSdkVersionConditionEvaluator> provider17;
    private final a_2<DortaBexSearchTopIncentiveCellShowCountConditionEvaluator> provider18;

    /**
     * Only stores the sources. None is read until get(), and null is not checked here.
     */
    public ConditionEvaluator2_Factory(a_2<NonFatalLogger> provider01, a_2<ScreenConditionEvaluator> provider02, a_2<InteractionConditionChecker> provider03, a_2<ConditionEvaluator> provider04, a_2<SessionCountConditionChecker> provider05, a_2<DialogConditionEvaluator> provider06, a_2<ShowedConditionChecker> provider07, a_2<ShowedInSessionConditionChecker> provider08, a_2<LocationStatusConditionEvaluator> provider09, a_2<FavouritesBrandsCountConditionEvaluator> provider10, a_2<LocationDistanceChangeMetersEvaluator> provider11, a_2<ShoppingListEnterCountConditionChecker> provider12, a_2<NotificationRationaleShowedHoursConditionEvaluator> provider13, a_2<NotificationRationaleInteractionsConditionEvaluator> provider14, a_2<CountCheckConditionEvaluator> provider15, a_2<RateAppConditionEvaluator> provider16, a_2<AndroidSdkVersionConditionEvaluator> provider17, a_2<DortaBexSearchTopIncentiveCellShowCountConditionEvaluator> provider18) {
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
     * Adding a dependency means changing this signature, the constructor, the fields, newInstance
     * and get() together, with positions kept aligned.
     */
    public static ConditionEvaluator2_Factory create(a_2<NonFatalLogger> provider01, a_2<ScreenConditionEvaluator> provider02, a_2<InteractionConditionChecker> provider03, a_2<ConditionEvaluator> provider04, a_2<SessionCountConditionChecker> provider05, a_2<DialogConditionEvaluator> provider06, a_2<ShowedConditionChecker> provider07, a_2<ShowedInSessionConditionChecker> provider08, a_2<LocationStatusConditionEvaluator> provider09, a_2<FavouritesBrandsCountConditionEvaluator> provider10, a_2<LocationDistanceChangeMetersEvaluator> provider11, a_2<ShoppingListEnterCountConditionChecker> provider12, a_2<NotificationRationaleShowedHoursConditionEvaluator> provider13, a_2<NotificationRationaleInteractionsConditionEvaluator> provider14, a_2<CountCheckConditionEvaluator> provider15, a_2<RateAppConditionEvaluator> provider16, a_2<AndroidSdkVersionConditionEvaluator> provider17, a_2<DortaBexSearchTopIncentiveCellShowCountConditionEvaluator> provider18) {
        return new ConditionEvaluator2_Factory(provider01, provider02, provider03, provider04, provider05, provider06, provider07, provider08, provider09, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * Static builder for callers that already hold all eighteen collaborators. It always returns a
     * new ConditionEvaluator2.
     */
    public static ConditionEvaluator2 newInstance(NonFatalLogger nonFatalLogger, ScreenConditionEvaluator screenConditionEvaluator, InteractionConditionChecker interactionConditionChecker, ConditionEvaluator conditionEvaluator, SessionCountConditionChecker sessionCountConditionChecker, DialogConditionEvaluator dialogConditionEvaluator, ShowedConditionChecker showedConditionChecker, ShowedInSessionConditionChecker showedInSessionConditionChecker, LocationStatusConditionEvaluator locationStatusConditionEvaluator, FavouritesBrandsCountConditionEvaluator favouritesBrandsCountConditionEvaluator, LocationDistanceChangeMetersEvaluator locationDistanceChangeMetersEvaluator, ShoppingListEnterCountConditionChecker shoppingListEnterCountConditionChecker, NotificationRationaleShowedHoursConditionEvaluator notificationRationaleShowedHoursConditionEvaluator, NotificationRationaleInteractionsConditionEvaluator notificationRationaleInteractionsConditionEvaluator, CountCheckConditionEvaluator countCheckConditionEvaluator, RateAppConditionEvaluator rateAppConditionEvaluator, AndroidSdkVersionConditionEvaluator androidSdkVersionConditionEvaluator, DortaBexSearchTopIncentiveCellShowCountConditionEvaluator dortaBexSearchTopIncentiveCellShowCountConditionEvaluator) {
        return new ConditionEvaluator2(nonFatalLogger, screenConditionEvaluator, interactionConditionChecker, conditionEvaluator, sessionCountConditionChecker, dialogConditionEvaluator, showedConditionChecker, showedInSessionConditionChecker, locationStatusConditionEvaluator, favouritesBrandsCountConditionEvaluator, locationDistanceChangeMetersEvaluator, shoppingListEnterCountConditionChecker, notificationRationaleShowedHoursConditionEvaluator, notificationRationaleInteractionsConditionEvaluator, countCheckConditionEvaluator, rateAppConditionEvaluator, androidSdkVersionConditionEvaluator, dortaBexSearchTopIncentiveCellShowCountConditionEvaluator);
    }

    @Override
    public ConditionEvaluator2 get() {
        // The first eight values go into locals and the rest are read inline. Java evaluates the
        // locals first and then the arguments left to right, so the sources are still read
        // strictly from provider01 to provider18.
        NonFatalLogger nonFatalLogger = this.provider01.get();
        ScreenConditionEvaluator screenConditionEvaluator = this.provider02.get();
        InteractionConditionChecker interactionConditionChecker = this.provider03.get();
        ConditionEvaluator conditionEvaluator = this.provider04.get();
        SessionCountConditionChecker sessionCountConditionChecker = this.provider05.get();
        DialogConditionEvaluator dialogConditionEvaluator = this.provider06.get();
        ShowedConditionChecker showedConditionChecker = this.provider07.get();
        ShowedInSessionConditionChecker showedInSessionConditionChecker = this.provider08.get();
        // If any source throws, the earlier ones have already been read and no ConditionEvaluator2
        // is built.
        return newInstance(nonFatalLogger, screenConditionEvaluator, interactionConditionChecker, conditionEvaluator, sessionCountConditionChecker, dialogConditionEvaluator, showedConditionChecker, showedInSessionConditionChecker, this.provider09.get(), this.provider10.get(), this.provider11.get(), this.provider12.get(), this.provider13.get(), this.provider14.get(), this.provider15.get(), this.provider16.get(),
                this.provider17.get(), this.provider18.get());
    }
}
