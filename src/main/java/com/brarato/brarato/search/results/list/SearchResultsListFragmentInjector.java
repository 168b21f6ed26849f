/*
 * Static setters that place fourteen dependencies into fields of a SearchResultsListFragment, one
 * per method. Each method writes a single field directly, so those fields must be visible from
 * this package, and a later call for the same field replaces the earlier value. The methods share
 * no state and nothing here requires an order between them; the fragment only sees what has been
 * set by the time it reads a field.
 */
package com.brarato.brarato.search.results.list;

import adsize.MaxAdHeightProvider;

import addisplay.AdDisplayerWrapper;

import app.leaflet.impressions.LeafletStatusResolver;

import gam.GamBannerIdsProvider;

import brand.BrandDeeplinkChecker;
import brand.BrandFavouriteChecker;

import chips.FilterChipsViewLinesCalculator;
import chips.FilterChipsWithStackingChipFitLineCalculator;

import deeplink.DeepLinkActivityStarter;

import encouragement.SearchNotificationBottomEncouragementViewModel;

import shadow.ScrollTopShadowAppender;

import weldelio.WeldeLioSnackBarDisplayer;

import platform.CurrentAndroidVersionValidator;

public final class SearchResultsListFragmentInjector {
    public static void injectFirst(
            final SearchResultsListFragment instance, final AdDisplayerWrapper first) {
        instance.adDisplayerWrapper = first;
    }

    public static void injectSecond(
            final SearchResultsListFragment instance,
            final SearchNotificationBottomEncouragementViewModel second) {
        // The encouragement view model arrives as a ready instance, not through the factory set by
        // injectFourteenth.
        instance.bottomEncouragementViewModel = second;
    }

    public static void injectThird(
            final SearchResultsListFragment instance, final BrandDeeplinkChecker third) {
        instance.brandDeeplinkChecker = third;
    }

    public static void injectFourth(
            final SearchResultsListFragment instance, final BrandFavouriteChecker fourth) {
        instance.brandFavouriteChecker = fourth;
    }

    public static void injectFifth(
            final SearchResultsListFragment instance, final CurrentAndroidVersionValidator fifth) {
        instance.currentAndroidVersionValidator = fifth;
    }

    public static void injectSixth(
            final SearchResultsListFragment instance, final DeepLinkActivityStarter sixth) {
        instance.deepLinkActivityStarter = sixth;
    }

    public static void injectSeventh(
            final SearchResultsListFragment instance, final FilterChipsViewLinesCalculator seventh) {
        instance.filterChipsViewLinesCalculator = seventh;
    }

    public static void injectEighth(
            final SearchResultsListFragment instance,
            final FilterChipsWithStackingChipFitLineCalculator eighth) {
        // This calculator and the one from injectSeventh go into separate fields, so setting one
        // leaves the other untouched.
        instance.filterChipsWithStackingChipFitLineCalculator = eighth;
    }

    public static void injectNinth(
            final SearchResultsListFragment instance, final GamBannerIdsProvider ninth) {
        instance.gamBannerIdsProvider = ninth;
    }

    public static void injectTenth(
            final SearchResultsListFragment instance, final MaxAdHeightProvider tenth) {
        instance.maxAdHeightProvider = tenth;
    }

    public static void injectEleventh(
            final SearchResultsListFragment instance,
            final WeldeLioSnackBarDisplayer eleventh) {
        instance.weldeLioSnackBarDisplayer = eleventh;
    }

    public static void injectTwelfth(
            final SearchResultsListFragment instance, final ScrollTopShadowAppender twelfth) {
        instance.scrollTopShadowAppender = twelfth;
    }

    public static void injectThirteenth(
            final SearchResultsListFragment instance, final LeafletStatusResolver thirteenth) {
        // The LeafletStatusResolver is stored in the field named searchResultStatusProvider, so
        // code reading that field gets this resolver.
        instance.searchResultStatusProvider = thirteenth;
    }

    public static void injectFourteenth(
            final SearchResultsListFragment instance, final SearchResultsListViewModel.Factory fourteenth) {
        // Stores a factory rather than a view model; a SearchResultsListViewModel is only built
        // when create is called on it with a SavedStateHandle.
        instance.searchResultsListViewModelFactory = fourteenth;
    }
}
