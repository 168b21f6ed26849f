/*
 * Sorts ShopExtended items by three keys in sequence: rank bump, then read popularity, then brand
 * name, each consulted only when all earlier keys tie. The chain is assembled once in the
 * constructor, and compare simply delegates to it.
 */
package com.brarato.brarato2.model.comparators.chained;

import com.brarato.brarato2.model.ShopExtended;
import com.brarato.brarato2.model.comparators.base.BrandNameComparator;
import com.brarato.brarato2.model.comparators.base.RankBumpComparator;
import com.brarato.brarato2.model.comparators.base.ReadPopularityComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.Ordering;

public class RankAndReadPopularityAndNameComparator implements Comparator<ShopExtended> {

    private final Comparator<ShopExtended> comparator;

    public RankAndReadPopularityAndNameComparator() {
        List<Comparator<ShopExtended>> comparators = new ArrayList<>();

        comparators.add(new RankBumpComparator());
        comparators.add(new ReadPopularityComparator());
        comparators.add(new BrandNameComparator());
        // Swapping list positions changes which key dominates; two items equal on all three keys
        // compare as 0.
        comparator = Ordering.compound(comparators);
    }

    @Override
    public int compare(final ShopExtended o1, final ShopExtended o2) {
        return comparator.compare(o1, o2);
    }

}
