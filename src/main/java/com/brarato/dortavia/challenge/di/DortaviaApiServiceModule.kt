/*
 * Creates the Dortavia API service by handing the base URL from DortaviaConfig to the service
 * factory, anew on each request since the provider is unscoped.
 */
package com.brarato.dortavia.challenge.di

import com.brarato.dortavia.challenge.api.DortaviaService
import app.user.DortaviaConfig
import dagger.Module
import dagger.Provides
import network.DortaviaServiceFactory

@Module
class DortaviaApiServiceModule {

    @Provides
    fun provideDortaviaService(
        serviceCreator: DortaviaServiceFactory,
        config: DortaviaConfig
    ): DortaviaService = serviceCreator.createService(config.baseUrl)
}
