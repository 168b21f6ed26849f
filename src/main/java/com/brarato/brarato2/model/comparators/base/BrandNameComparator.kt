package com.brarato.brarato2.model.comparators.base

import com.brarato.api.model.brand.IdWithName

/** Orders brands alphabetically by name, in the current locale's collation. */
class BrandNameComparator<T : IdWithName> : Comparator<T> {
    private val alphabeticComparator = CollatorAlphabeticComparator()

    override fun compare(brandOne: T, brandTwo: T): Int = alphabeticComparator.compare(brandOne.name, brandTwo.name)
}
