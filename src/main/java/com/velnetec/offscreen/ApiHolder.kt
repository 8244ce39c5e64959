/*
 * Builds one Retrofit Api on the first use of instance, and every caller shares it through getApi
 * or api. An OkHttp interceptor rebuilds each outgoing request with three headers. The token is
 * read from SPUtils at request time, so a newly stored token applies without rebuilding the
 * client. Brand and model fall back to empty strings when null. Gson turns replies into the Api's
 * types.
 */
package com.velnetec.offscreen

import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.mvvm.model.net.api.Api
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor

/**
 * Holds the one [Api] client. The server's address is the system property [SERVER_KEY], read when
 * the holder is made (this machine's stub server unless set). Each request carries the stored
 * token and the phone's brand and model.
 */
class ApiHolder private constructor(baseUrl: String) {

    private val api: Api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("token", SPUtils.getInstance().getString("jmhkjhkvmvgbdhtfj", ""))
                    .header("brand", Build.BRAND ?: "")
                    .header("model", Build.MODEL ?: "")
                    .build()
            )
        }.build())
        // Replies resume the caller's coroutine where it runs, not on the main thread.
        .callbackExecutor(Executor { it.run() })
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    fun getApi(): Api = api

    companion object {
        const val SERVER_KEY = "offscreen.server"
        const val DEFAULT_SERVER = "http://127.0.0.1:8866/"

        /**
         * System.getProperty returns the default when the key is unset, so the !! never fails
         * here.
         */
        val instance: ApiHolder by lazy { ApiHolder(System.getProperty(SERVER_KEY, DEFAULT_SERVER)!!) }

        fun getApi(): Api = instance.getApi()

        fun api(): Api = instance.getApi()
    }
}
