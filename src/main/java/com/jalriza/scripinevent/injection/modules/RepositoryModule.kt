/*
 * Exposes the three repository interfaces as singletons, so all consumers within one component
 * share a single instance of each. Two bindings reuse implementations that Dagger constructs
 * itself. The event repository is built here around the ServiceApi taken from the graph.
 */
package com.jalriza.scripinevent.injection.modules

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.repositories.EventRepository
import com.jalriza.scripinevent.data.repositories.EventRepositoryImpl
import com.jalriza.scripinevent.data.repositories.PreferenceRepository
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl
import com.jalriza.scripinevent.data.repositories.ScripelRepository
import com.jalriza.scripinevent.data.repositories.ScripelRepositoryImpl

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object RepositoryModule {

    @Provides @Singleton
    fun providePreferenceRepository(repository: PreferenceRepositoryImpl): PreferenceRepository = repository

    @Provides @Singleton
    fun provideEventRepository(serviceApi: ServiceApi): EventRepository = EventRepositoryImpl(serviceApi)

    @Provides @Singleton
    fun provideScripelRepository(repository: ScripelRepositoryImpl): ScripelRepository = repository
}
