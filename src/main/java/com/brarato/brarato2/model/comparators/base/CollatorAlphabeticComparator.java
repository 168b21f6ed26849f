/*
 * Orders strings by locale-aware collation after lowercasing both with the default locale, so
 * letter case does not affect the order. The collation locale is read once at construction, and
 * null arguments throw NullPointerException.
 */
package com.brarato.brarato2.model.comparators.base;

import locale.LocaleSource;

import java.text.Collator;
import java.util.Comparator;

public class CollatorAlphabeticComparator implements Comparator<String> {

    private final Collator collator;

    public CollatorAlphabeticComparator() {
        collator = Collator.getInstance(LocaleSource.instance.current());
    }

    @Override
    public int compare(String obj1, String obj2) {
        return collator.compare(obj1.toLowerCase(), obj2.toLowerCase());
    }
}
