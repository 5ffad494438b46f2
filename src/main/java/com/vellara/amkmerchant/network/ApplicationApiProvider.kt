/*
 * Builds the Retrofit ApplicationApi service that the rest of the app calls. Requests go through
 * an OkHttp client whose first interceptor adds auth headers. In debuggable builds, two logging
 * interceptors are added after it. Gson converts request and response bodies, and the RxJava2
 * adapter turns each call into a Single. The public overload supplies only the Context, and the
 * private generic builder does the wiring.
 */
package com.vellara.amkmerchant.network

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

import com.vellara.amkmerchant.session.Session
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each createApiService call builds a new OkHttpClient and a new service instance against the
 * base URL: the system property amk.api.url, else baseAPI.
 */
object ApplicationApiProvider {
    private const val baseAPI = "https://api.merchant.example:446/"

    private var appProvider: ApplicationApiProvider? = null

    fun createApiService(
        context: Context
    ): ApplicationApi {
        return this.createApiService(
            context,
            System.getProperty("amk.api.url", baseAPI),
            ApplicationApi::class.java
        )
    }

    private fun <T> createApiService(
        context: Context,
        baseUrl: String,
        serviceClass: Class<T>
    ): T {
        val client = OkHttpClient.Builder()
        // Connect, write and read each allow up to three minutes, so a stalled request can hold
        // its Single for that long before it fails.
        client.connectTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
        // Application interceptors run in the order they are added. Because this one is first, the
        // logging interceptors below see the headers it adds.
        client.addInterceptor(AddBasicAuthInterceptor(context))

        // FLAG_DEBUGGABLE is a bit in the flags mask, so a non-zero AND result means the app was
        // built debuggable.
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (debuggable) {
            client.addInterceptor(
                LoggingInterceptor.Builder().setLevel(Level.HEADERS).log(Log.ERROR).build()
            )

            val logging = HttpLoggingInterceptor()
            // BODY level logs full request and response bodies as well as headers, which includes
            // the login credentials in LoginStaffParam.
            logging.level = HttpLoggingInterceptor.Level.BODY
            // Keep credentials out of the log output
            logging.redactHeader("Authorization")
            logging.redactHeader("apikey")
            client.addInterceptor(logging)
        }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(serviceClass)
    }

    private class AddBasicAuthInterceptor(val context: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Headers are added to a copy of the outgoing request. The original request object is
            // left unchanged.
            val requestBuilder = chain.request().newBuilder()
            // A new Session is made on every request, so login info stored after the client was
            // built still applies to the next call.
            val session = Session(context)

            // A missing loginInfo and a missing accessToken both give null here. When the value is
            // null, no Authorization header is sent.
            val accessToken = session.loginInfo?.accessToken
            // Fall back to the default partner credentials when no login info is stored
            val partnerId = session.loginInfo?.partnerId ?: "PARTNER_ID_PLACEHOLDER"
            // With no stored loginInfo, the request carries the fallback partner id and API key
            // and has no Bearer token.
            val apiKey = session.loginInfo?.apiKey ?: "API_KEY_PLACEHOLDER"

            if (accessToken != null) {
                requestBuilder.addHeader("Authorization", "Bearer $accessToken")
            }
            // An empty partnerId or apiKey, whether stored or from the fallback, leaves that
            // header out instead of sending an empty value.
            if (partnerId.isNotEmpty()) {
                requestBuilder.addHeader("partnerid", partnerId)
            }
            if (apiKey.isNotEmpty()) {
                requestBuilder.addHeader("apikey", apiKey)
            }

            // Passes the modified request down the chain and returns the response unchanged, so
            // errors surface in the caller's Single.
            return chain.proceed(requestBuilder.build())
        }
    }

}
