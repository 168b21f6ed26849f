/*
 * Builds a new DortaBexComparator on each get() from a NewOffersFirstComparator and an
 * UpdatedTimeComparator, asking both providers again every time. create() and the constructor only
 * store the providers.
 */
package app.di.core;

import notification.permission.prompt.Factory;

import inject.Provider;

public final class PairFactory implements Factory<DortaBexComparator> {
    private final Provider<NewOffersFirstComparator> firstProvider;
    private final Provider<UpdatedTimeComparator> secondProvider;

    public PairFactory(Provider<NewOffersFirstComparator> firstProvider, Provider<UpdatedTimeComparator> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairFactory create(Provider<NewOffersFirstComparator> firstProvider, Provider<UpdatedTimeComparator> secondProvider) {
        return new PairFactory(firstProvider, secondProvider);
    }

    /**
     * Arguments are passed to the DortaBexComparator constructor in this order: the
     * new-offers comparator first, then the updated-time one.
     */
    public static DortaBexComparator newInstance(NewOffersFirstComparator first, UpdatedTimeComparator second) {
        return new DortaBexComparator(first, second);
    }

    @Override
    public DortaBexComparator get() {
        // Java evaluates the arguments left to right, so the first provider is asked before the
        // second on every call.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
