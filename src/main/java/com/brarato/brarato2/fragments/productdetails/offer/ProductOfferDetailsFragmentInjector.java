/*
 * Static setters that write collaborators straight into package-visible fields of a
 * ProductOfferDetailsFragment, one argument per field, with no null checks. Match each method to
 * its field by parameter type rather than by name; for example, injectImageLoader stores the
 * ViewGroupResolver as the snackbar parent container provider.
 */
package com.brarato.brarato2.fragments.productdetails.offer;

import fragment.container.ViewGroupResolver;

import weldelio.WeldeLioSnackBarDisplayer;

import product.ProductPriceRangeTextGenerator;

import theme.ThemeDefinition;

public final class ProductOfferDetailsFragmentInjector {

    public static void injectOfferPresenter(ProductOfferDetailsFragment fragment, WeldeLioSnackBarDisplayer weldeLioSnackBarDisplayer) {
        fragment.weldeLioSnackBarDisplayer = weldeLioSnackBarDisplayer;
    }

    public static void injectOfferNavigator(ProductOfferDetailsFragment fragment, ProductPriceRangeTextGenerator productPriceRangeTextGenerator) {
        fragment.productPriceRangeTextGenerator = productPriceRangeTextGenerator;
    }

    public static void injectImageLoader(ProductOfferDetailsFragment fragment, ViewGroupResolver viewGroupResolver) {
        fragment.snackBarParentContainerFromActivityProvider = viewGroupResolver;
    }

    public static void injectPriceFormatter(ProductOfferDetailsFragment fragment, ThemeDefinition themeDefinition) {
        fragment.themeDefinition = themeDefinition;
    }

    /**
     * Supplies the ViewModelFactory, whose create builds a ProductOfferDetailsViewModel from a
     * ProductOfferKey.
     */
    public static void injectPresenterProvider(ProductOfferDetailsFragment fragment, ProductOfferDetailsViewModel.ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
