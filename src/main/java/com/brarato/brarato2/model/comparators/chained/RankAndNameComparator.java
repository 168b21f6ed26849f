/*
 * Sorts ShopExtended items by the rank-bump comparator first and falls back to brand name only on
 * a tie, by wrapping both in one Guava compound ordering built once per instance.
 */
package com.brarato.brarato2.model.comparators.chained;

import com.brarato.brarato2.model.ShopExtended;
import com.brarato.brarato2.model.comparators.base.BrandNameComparator;
import com.brarato.brarato2.model.comparators.base.RankBumpComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.Ordering;

public class RankAndNameComparator implements Comparator<ShopExtended> {
    private final Comparator<ShopExtended> comparator;

    public RankAndNameComparator() {
        List<Comparator<ShopExtended>> comparators = new ArrayList<>();

        comparators.add(new RankBumpComparator());
        comparators.add(new BrandNameComparator());
        // List order sets priority: compound asks each comparator in turn and returns the first
        // nonzero result.
        comparator = Ordering.compound(comparators);
    }

    @Override
    public int compare(final ShopExtended o1, final ShopExtended o2) {
        return comparator.compare(o1, o2);
    }

}
