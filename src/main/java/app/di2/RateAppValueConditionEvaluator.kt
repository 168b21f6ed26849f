/*
 * Maps consent and database roles for Dagger. Three bindings hand out an existing consent object
 * under an interface it implements. One binding builds a new Database from DatabaseSettings on
 * each request.
 */
package app.di2

import app.cmp.CmpConsentInfoStatusStorage
import app.consent2.CmpConsentState
import app.consent2.ConsentStatusHolder
import app.consent2.GdprAcceptedChecker
import dagger.Module
import dagger.Provides
import gdpr.GdprDecisionProvider
import gdpr.GdprShowInfoProvider
import database.Database
import database.DatabaseSettings

/** The module BrochureFactory and StoreFactory call: the GDPR roles of the consent classes. */
@Module
class RateAppValueConditionEvaluator {
    @Provides
    fun provideGdprDecisionProvider(gdprAcceptedChecker: GdprAcceptedChecker): GdprDecisionProvider = gdprAcceptedChecker

    @Provides
    fun provideGdprShowInfoProvider(cmpConsentState: CmpConsentState): GdprShowInfoProvider = cmpConsentState

    /**
     * This is the only provider here that constructs an object; the other three are plain upcasts
     * of objects already in the graph.
     */
    @Provides
    fun provideDatabase(databaseSettings: DatabaseSettings): Database = Database(databaseSettings)

    @Provides
    fun provideCmpConsentInfoStatusStorage(consentStatusHolder: ConsentStatusHolder): CmpConsentInfoStatusStorage = consentStatusHolder
}
