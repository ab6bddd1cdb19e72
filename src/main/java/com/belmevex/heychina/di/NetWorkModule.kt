/*
 * Builds the HTTP stack: one logging interceptor feeds one shared OkHttpClient, which together
 * with one Gson converter backs two Retrofit instances bound by name, one per server, each turned
 * into its API interface on request.
 */
package com.belmevex.heychina.di

import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.apis.ProductApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetWorkModule {

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Debug builds log headers and full request and response bodies for every call; release builds log nothing.
        return HttpLoggingInterceptor()
            .apply { level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE }
    }

    /**
     * Both Retrofit instances use this client, so they share its connection pool, timeouts and
     * logging.
     */
    @Provides
    @Singleton
    fun provideOKHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Connect, read and write may each take up to 60 seconds before the call fails.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory {
        // serializeNulls writes null fields as JSON null instead of dropping them; setLenient lets
        // the parser accept loosely formed JSON.
        return GsonConverterFactory.create(
            Gson().newBuilder()
                .serializeNulls()
                .setLenient()
                .create()
        )
    }

    @Provides
    @Named("HeyChinaSite")
    @Singleton
    fun provideRetrofitHeyChinaAPI(
        okHttpClient: OkHttpClient,
        gsonConverter: GsonConverterFactory
    ) = Retrofit.Builder()
        .addConverterFactory(gsonConverter)
        .addConverterFactory(ScalarsConverterFactory.create())
        .baseUrl(BuildConfig.serverUrl("https://lessons.example/api/", "api/"))
        .client(okHttpClient)
        .build()

    /**
     * Unscoped: each injection calls create again on the one shared Retrofit.
     */
    @Provides
    fun provideHeyChinaAPI(@Named("HeyChinaSite") retrofit: Retrofit): HeyChinaApi = retrofit.create(HeyChinaApi::class.java)

    /**
     * Same setup as the lesson server, with its own base URL and name.
     */
    @Provides
    @Named("ProductSite")
    @Singleton
    fun provideRetrofitProductAPI(
        okHttpClient: OkHttpClient,
        gsonConverter: GsonConverterFactory
    ) = Retrofit.Builder()
        .addConverterFactory(gsonConverter)
        .addConverterFactory(ScalarsConverterFactory.create())
        .baseUrl(BuildConfig.serverUrl("https://store.example/resapi/", "resapi/"))
        .client(okHttpClient)
        .build()

    /**
     * Also unscoped, building a new proxy per injection.
     */
    @Provides
    fun provideProductAPI(@Named("ProductSite") retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)
}
