/*
 * Picks the shop ordering from a user preference: get() reads the stored sorting method on every
 * call and returns either a plain alphabetical comparator or a frequently-read comparator wrapping
 * it.
 */
package app.consent2;

import com.brarato.brarato2.model.ShopExtended;
import com.brarato.brarato2.model.comparators.DefaultAlphabeticalComparator;
import com.brarato.brarato2.model.comparators.FrequentlyReadComparator;

import java.util.Comparator;

import app.preferences2.UserPreferences;

public final class ShopComparatorProvider {
    private final UserPreferences shopProvider;

    public ShopComparatorProvider(UserPreferences shopProvider) {
        this.shopProvider = shopProvider;
    }

    /**
     * Any value other than 1, for example 0 or 2, yields the bare alphabetical comparator; a fresh
     * comparator is built on each call.
     */
    private Comparator<ShopExtended> createComparator(int readCount) {
        DefaultAlphabeticalComparator comparator = new DefaultAlphabeticalComparator();
        // Sorting method 1 wraps the alphabetical order in the frequently-read comparator.
        if (readCount == 1) {
            return new FrequentlyReadComparator(comparator);
        }
        return comparator;
    }

    public Comparator<ShopExtended> get() {
        return createComparator(shopProvider.getSecondSortingMethod());
    }
}
