/*
 * Registers Koin singletons for networking: a disk cache, one shared OkHttp client that uses it,
 * and two Retrofit setups on that client, one exposing APIServices at a configurable URL and one
 * exposing APIServicesForBackup at a fixed URL.
 */
package com.cyrara.app.utils.dependency_injection

import com.google.gson.GsonBuilder
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.APIServicesForBackup
import com.cyrara.app.utils.ErrorResponseInterceptor
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val retrofitModule = module {
    // The size is 10 × 1024 × 1024 = 10,485,760 bytes, and the L suffix keeps the arithmetic in
    // Long.
    single { Cache(androidApplication().cacheDir, 10L * 1024 * 1024) }
    single { GsonBuilder().create() }
    single {
        OkHttpClient.Builder().apply {
            cache(get())
            connectTimeout(35, TimeUnit.SECONDS)
            writeTimeout(35, TimeUnit.SECONDS)
            readTimeout(35, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(RequestInterceptor())
            addInterceptor(HttpLoggingInterceptor())
            // Interceptors run in the order added, so ErrorResponseInterceptor sits nearest the
            // network.
            addInterceptor(ErrorResponseInterceptor())
        }.build()
    }
    // Resolves the Retrofit singleton defined below, so APIServices uses that base URL.
    single { get<Retrofit>().create(APIServices::class.java) }
    single {
        Retrofit.Builder().apply {
            baseUrl("https://backup.bookingservice.example/api/")
            client(get())
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
        }.build().create(APIServicesForBackup::class.java)
    }
    single {
        Retrofit.Builder().apply {
            // If the system property is set, it overrides the production URL, and it is read once,
            // when this singleton is first created.
            baseUrl(System.getProperty("cyrara.api.url", "https://production.bookingservice.example/api/"))
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            client(get())
        }.build()
    }
    single { InternetMonitor(get()) }
}
