/*
 * Builds a DortaBexMapper on each get() by asking each of its four providers for an object. It
 * passes them on in a fixed order: language provider, category-names formatter, brands-summary
 * formatter, comparator.
 */
package app.di.core;

import notification.permission.prompt.Factory;

import language.UserLanguageProvider;

import inject.Provider;

/**
 * Builds an DortaBexMapper from four providers. Which dependency each provider supplies is
 * set by its generic type, not by its field name.
 */
public final class QuadFactory implements Factory<DortaBexMapper> {
    private final Provider<UserLanguageProvider> sourceProvider;
    private final Provider<CategoryNamesFormatter> modelProvider;
    private final Provider<BrandsSummaryFormatter> contextProvider;
    private final Provider<DortaBexComparator> entityProvider;

    /**
     * Only stores the providers; nothing is fetched until get(), so creating the factory builds
     * none of the four dependencies.
     */
    public QuadFactory(Provider<UserLanguageProvider> sourceProvider, Provider<CategoryNamesFormatter> modelProvider, Provider<BrandsSummaryFormatter> contextProvider, Provider<DortaBexComparator> entityProvider) {
        this.sourceProvider = sourceProvider;
        this.modelProvider = modelProvider;
        this.contextProvider = contextProvider;
        this.entityProvider = entityProvider;
    }

    public static QuadFactory create(Provider<UserLanguageProvider> sourceProvider, Provider<CategoryNamesFormatter> modelProvider, Provider<BrandsSummaryFormatter> contextProvider, Provider<DortaBexComparator> entityProvider) {
        return new QuadFactory(sourceProvider, modelProvider, contextProvider, entityProvider);
    }

    /**
     * The parameter order matches the DortaBexMapper constructor. Because all four types differ,
     * putting them in the wrong order does not compile.
     */
    public static DortaBexMapper newInstance(UserLanguageProvider source, CategoryNamesFormatter model, BrandsSummaryFormatter context, DortaBexComparator entity) {
        return new DortaBexMapper(source, model, context, entity);
    }

    @Override
    public DortaBexMapper get() {
        // Each call yields a new DortaBexMapper. Whether its four parts are shared with earlier
        // calls depends on what the providers return.
        return newInstance(this.sourceProvider.get(), this.modelProvider.get(), this.contextProvider.get(), this.entityProvider.get());
    }
}
