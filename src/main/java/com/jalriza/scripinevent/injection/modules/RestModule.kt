/*
 * Assembles the HTTP stack. Gson feeds a converter factory, which joins the OkHttpClient and the
 * base URL in the Retrofit instance that generates RestApi. Every provider is a singleton, so all
 * REST calls share one client and one JSON setup. ServiceApi is created from the Context and
 * receives none of these objects.
 */
package com.jalriza.scripinevent.injection.modules

import android.content.Context

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.network.rest.RestApi
import com.jalriza.scripinevent.network.utils.BufferedSourceConverterFactory
import com.jalriza.scripinevent.network.utils.DateDeserializer
import com.jalriza.scripinevent.network.utils.ItemTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RestModule {

    /**
     * A JVM system property can override the base URL. Retrofit rejects a base URL whose path
     * lacks a trailing slash, so any override must keep it.
     */
    @Provides @Singleton
    fun provideBaseUrlString(): String = System.getProperty("scripinevent.api.url", "https://events-api.example/")

    @Provides @Singleton
    fun provideDateDeserializer(): DateDeserializer = DateDeserializer()

    @Provides @Singleton
    fun provideGson(typeFactory: ItemTypeAdapterFactory, dateDeserializer: DateDeserializer): Gson {

        val builder = GsonBuilder()
        builder.setPrettyPrinting()
        builder.registerTypeAdapterFactory(typeFactory)
        builder.registerTypeAdapter(Date::class.java, dateDeserializer)
        // Sets Gson's built-in Date pattern to the first entry of DateDeserializer.DATE_FORMATS.
        builder.setDateFormat(DateDeserializer.DATE_FORMATS[0])

        return builder.create()
    }

    @Provides @Singleton
    fun provideGsonConverter(gson: Gson): Converter.Factory {

        return GsonConverterFactory.create(gson)
    }

    @Provides @Singleton
    fun provideHttpClient(): OkHttpClient {

        val builder = OkHttpClient.Builder()

        // These timeouts lengthen OkHttp's 10-second defaults. The read and write limits bound
        // each gap between data, not the whole transfer.
        builder.connectTimeout(45, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)

        return builder.build()
    }

    @Provides @Singleton
    fun provideRestApi(retrofit: Retrofit): RestApi = retrofit.create(RestApi::class.java)

    @Provides @Singleton
    fun provideRetrofit(client: OkHttpClient, converter: Converter.Factory, baseUrl: String): Retrofit {

        val builder = Retrofit.Builder()
        builder.client(client)
        builder.baseUrl(baseUrl)
        // Retrofit consults converter factories in the order they are added, so this one gets
        // first pick. The Gson factory accepts any type, so it must stay last.
        builder.addConverterFactory(BufferedSourceConverterFactory())
        builder.addConverterFactory(converter)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        return builder.build()
    }

    @Provides @Singleton
    fun provideServiceApi(context: Context): ServiceApi = ServiceApi.newInstance(context)

    @Provides @Singleton
    fun provideTypeFactory(): ItemTypeAdapterFactory = ItemTypeAdapterFactory()
}
