/*
 * Adapts a CountCheckConditionEvaluator to the ProductOfferDetailsViewModel.ViewModelFactory
 * interface: create hands the offer key to the evaluator's create and returns its view model
 * unchanged. createProvider builds one factory instance and wraps it with ScopedProvider.of for
 * injection.
 */
package com.brarato.brarato2.fragments.productdetails.offer;

import notification.permission.prompt.Provider;

import notification.permission.prompt.ScopedProvider;

import app.offers.ProductOfferKey;

import productoffer.CountCheckConditionEvaluator;

public final class ProductOfferPresenterFactory implements ProductOfferDetailsViewModel.ViewModelFactory {

    private final CountCheckConditionEvaluator factory;

    /**
     * Package-private, so code outside this package obtains instances through createProvider.
     */
    ProductOfferPresenterFactory(CountCheckConditionEvaluator factory) {
        this.factory = factory;
    }

    public static Provider<ProductOfferDetailsViewModel.ViewModelFactory> createProvider(CountCheckConditionEvaluator factory) {
        return ScopedProvider.of(new ProductOfferPresenterFactory(factory));
    }

    @Override
    public ProductOfferDetailsViewModel create(ProductOfferKey productOfferKey) {
        return factory.create(productOfferKey);
    }
}
